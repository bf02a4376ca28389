/*
 * Shows DataModel tiles from item_image: the image field sets imgItem, and con controls an
 * optional badge in conItem.
 */
package evvolio.vnhasd.vnasdqr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.entity.DataModel;

public class imageadapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public imageadapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        helper.setImageResource(R.id.imgItem, item.image);
        // A con of 0 hides the badge, 1 shows grid_con1, and any other value, such as 2, shows
        // grid_con2.
        if (item.con == 0) {
            helper.setGone(R.id.conItem, true);
        } else {
            helper.setGone(R.id.conItem, false);
            helper.setImageResource(R.id.conItem, item.con == 1 ? R.mipmap.grid_con1 : R.mipmap.grid_con2);
        }
    }
}
