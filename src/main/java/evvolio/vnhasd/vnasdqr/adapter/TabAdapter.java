/*
 * Binds drawable resource ids into recomm_iv; the protected constructor passes 0 as the layout, so
 * only subclasses or package code can create it.
 */
package evvolio.vnhasd.vnasdqr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.R;

public class TabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.recomm_iv,item);
    }

    protected TabAdapter() {
        super(0);
    }
}
