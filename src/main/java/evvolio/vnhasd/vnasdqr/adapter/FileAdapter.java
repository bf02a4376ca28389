/*
 * Renders AppModel entries from item_file: Glide loads each item's icon into recomm_iv, showing
 * ic_app_default while loading, and the name goes into title.
 */
package evvolio.vnhasd.vnasdqr.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import evvolio.vnhasd.vnasdqr.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.entity.AppModel;

public class FileAdapter extends BaseQuickAdapter<AppModel, BaseViewHolder> {

    public FileAdapter() {
        super(R.layout.item_file);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppModel item) {
       // The ImageView cast requires recomm_iv in item_file to be an ImageView.
       Glide.with(getContext())
               .load(item.getIcon())
               .placeholder(R.mipmap.ic_app_default)
               .into((ImageView) helper.findView(evvolio.vnhasd.vnasdqr.R.id.recomm_iv));
        helper.setText(R.id.title, item.getName());
    }
}
