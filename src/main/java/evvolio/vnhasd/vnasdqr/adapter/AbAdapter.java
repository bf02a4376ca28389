/*
 * Binds a list of plain strings to rows inflated from item_ab, putting each string into the
 * theme_title text view with no other per-row logic.
 */
package evvolio.vnhasd.vnasdqr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.R;

public class AbAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AbAdapter() {
        super(R.layout.item_ab);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.theme_title,item);
    }
}
