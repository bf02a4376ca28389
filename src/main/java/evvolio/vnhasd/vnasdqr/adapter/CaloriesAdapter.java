/*
 * Lists CaloriesModel entries with their name and content texts and hides the row divider on the
 * last item; the no-argument constructor selects item_calories as the layout.
 */
package evvolio.vnhasd.vnasdqr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.entity.CaloriesModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CaloriesAdapter extends BaseQuickAdapter<CaloriesModel, BaseViewHolder> {
    public CaloriesAdapter() {
        // Mask 1 sets bit 0, so the three-argument constructor ignores the 0 and uses
        // item_calories.
        this(0, 1, null);
    }

    public CaloriesAdapter(int layoutResId) {
        super(layoutResId);
    }

    // bit 0 of the mask selects the default item layout
    public CaloriesAdapter(int layoutResId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? R.layout.item_calories : layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CaloriesModel caloriesModel) {
        baseViewHolder.setText(R.id.item_calories_tv, caloriesModel.getName());
        baseViewHolder.setText(R.id.item_calories_tv_2, caloriesModel.getContent());
        // With 3 items the divider is gone only at position 2, since 2 == 3 - 1.
        baseViewHolder.setGone(R.id.item_calories_line, getItemPosition(caloriesModel) == getItemCount() - 1);
    }
}
