/*
 * Fills an item_target row from a TargetModel with theme, place, lunar date, today's time, target
 * steps, duration, current steps and content, putting fixed Chinese labels before most fields.
 */
package evvolio.vnhasd.vnasdqr.adapter;

import evvolio.vnhasd.vnasdqr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.entity.TargetModel;

public class TargetAdapter extends BaseQuickAdapter<TargetModel, BaseViewHolder> {

    public TargetAdapter() {
        super(R.layout.item_target);
    }
    @Override
    protected void convert(BaseViewHolder helper, TargetModel item) {
        helper.setText(R.id.title, "运动主题：" + item.getTitle());
        helper.setText(evvolio.vnhasd.vnasdqr.R.id.address, "运动地点：" + item.getPlace());
        helper.setText(evvolio.vnhasd.vnasdqr.R.id.date, "农历 " + item.getDateLunar());
        // getTimeToday and getContent are shown with no label in front.
        helper.setText(evvolio.vnhasd.vnasdqr.R.id.timeTody, item.getTimeToday());
        helper.setText(evvolio.vnhasd.vnasdqr.R.id.target, "目标步数：" + item.getStep());
        helper.setText(R.id.time, "运动时长：" + item.getTime());
        helper.setText(evvolio.vnhasd.vnasdqr.R.id.now, "当前步数：" + item.getNow());
        helper.setText(R.id.content, item.getContent());
    }
}
