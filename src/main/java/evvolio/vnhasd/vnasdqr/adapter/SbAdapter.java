/*
 * Displays sbModel entries from item_sb, writing each item's name into tv_name and its path into
 * tv_path, with no click handling of its own.
 */
package evvolio.vnhasd.vnasdqr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.entity.sbModel;

public class SbAdapter extends BaseQuickAdapter<sbModel, BaseViewHolder> {

    public SbAdapter() {
        super(R.layout.item_sb);
    }
    @Override
    protected void convert(BaseViewHolder helper, sbModel item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_path, item.path);
    }
}
