/*
 * Drives the home screen: today's body-index figures, per-meal and exercise calorie totals, and a
 * grouped list of today's records, read from LitePal or the "BodyIndex" preferences. Meal and
 * exercise buttons store the tapped view in clickedView and show a full-screen ad. onAdClosed then
 * opens the matching calorie screen through turnLauncher, while the body-index and display buttons
 * launch directly. A returned result's flag extra picks which views to refresh. loadMealRecords
 * builds the list on a background thread, a confirmed delete updates totals and trims the list
 * locally through MealAdapter, and all view lookups go through a cache emptied in onDestroyView.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.data.PrefsStore;
import evvolio.vnhasd.vnasdqr.activty.BodyIndexActivity;
import evvolio.vnhasd.vnasdqr.activty.CaloriesActivity;
import evvolio.vnhasd.vnasdqr.activty.YourCaloriesActivity;
import evvolio.vnhasd.vnasdqr.ads.AdFragment;
import evvolio.vnhasd.vnasdqr.entity.BodyIndexModel;
import evvolio.vnhasd.vnasdqr.entity.HomeModel;
import evvolio.vnhasd.vnasdqr.entity.RecordModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * SetTextI18n is suppressed because labels here are built by concatenating numbers with unit text
 * inside setText.
 */
@SuppressLint("SetTextI18n")
public final class HomeFragment extends AdFragment {

    /**
     * Produces today's yyyy-MM-dd key, which every query in this class matches against a record's
     * time column; it is formatted afresh on each use, so the key follows a change of date.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Single launcher for every child screen; its callback, registered in initViews, is what
     * refreshes this screen after those screens return.
     */
    private ActivityResultLauncher<Intent> turnLauncher;
    private MealAdapter adapter;
    private PrefsStore spUtils;
    /**
     * Reloaded from spUtils on each updateBodyIndexViews call; values still at zero are computed
     * there before display.
     */
    private BodyIndexModel bodyIndexModel;
    /**
     * Button whose tap started the pending full-screen ad; onAdClosed reads it to choose the
     * screen to open and then resets it to null.
     */
    private View clickedView;
    // Views already looked up by id
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        // Preferences named "BodyIndex" feed BodyIndexModel.load and the "Display" label text.
        spUtils = new PrefsStore(context, "BodyIndex");

        turnLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
            // Only a RESULT_OK result with a non-null flag extra refreshes anything; an
            // unrecognized flag matches no case and is ignored.
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                String flag = null;
                Intent intent = activityResult.getData();
                if (intent != null)
                    flag = intent.getStringExtra("flag");
                if (flag != null)
                    switch (flag) {
                        // The type extra names the meal; updateIngestionView returns at once on a
                        // null type, and with loadAll true it also reloads the whole list.
                        case "food":
                            ((ConstraintLayout) findCachedViewById(R.id.layout_root)).post(() -> {
                                Intent it = activityResult.getData();
                                String type = null;
                                if (it != null)
                                    type = it.getStringExtra("type");
                                updateIngestionView(type, true);
                            });
                            break;
                        // Reloads body-index values from preferences and redraws them.
                        case "bodyindex":
                            ((ConstraintLayout) findCachedViewById(R.id.layout_root)).post(() -> updateBodyIndexViews());
                            break;
                        case "motion":
                            ((ConstraintLayout) findCachedViewById(R.id.layout_root)).post(() -> {
                                // Motion has no case in updateIngestionView, so its total and the
                                // list are refreshed separately here.
                                updateMotionConsume();
                                loadMealRecords();
                            });
                            break;
                        // Only the goal label changes; "维持塑形" is shown when the preference holds
                        // no value.
                        case "display":
                            ((ConstraintLayout) findCachedViewById(R.id.layout_root)).post(() -> {
                                ((TextView) findCachedViewById(R.id.tv_display)).setText(spUtils.getString("Display", "维持塑形"));
                            });
                            break;
                    }
            }
        });

        ((ImageView) findCachedViewById(R.id.img_ad)).setOnClickListener(v -> {
            // The ad image acts like the motion button: once the ad closes, the motion screen
            // opens.
            clickedView = findCachedViewById(R.id.btn_motion);
            showFullScreenAd();
        });
        ((QMUIAlphaImageButton) findCachedViewById(R.id.btn_body_index)).setOnClickListener(v -> {
            // Body-index and display screens open immediately, with no ad in between.
            turnLauncher.launch(new Intent(context, BodyIndexActivity.class));
        });
        ((QMUIAlphaImageButton) findCachedViewById(R.id.btn_motion)).setOnClickListener(v -> {
            // Motion and meal buttons only record the tapped view and show the ad; the screen
            // itself opens in onAdClosed.
            clickedView = findCachedViewById(R.id.btn_motion);
            showFullScreenAd();
        });
        ((QMUIAlphaImageButton) findCachedViewById(R.id.btn_display)).setOnClickListener(v -> {
            turnLauncher.launch(new Intent(context, YourCaloriesActivity.class));
        });
        ((QMUIAlphaImageButton) findCachedViewById(R.id.btn_breakfast)).setOnClickListener(v -> {
            clickedView = findCachedViewById(R.id.btn_breakfast);
            showFullScreenAd();
        });
        ((QMUIAlphaImageButton) findCachedViewById(R.id.btn_lunch)).setOnClickListener(v -> {
            clickedView = findCachedViewById(R.id.btn_lunch);
            showFullScreenAd();
        });
        ((QMUIAlphaImageButton) findCachedViewById(R.id.btn_dinner)).setOnClickListener(v -> {
            clickedView = findCachedViewById(R.id.btn_dinner);
            showFullScreenAd();
        });
        ((QMUIAlphaImageButton) findCachedViewById(R.id.btn_snacks)).setOnClickListener(v -> {
            clickedView = findCachedViewById(R.id.btn_snacks);
            showFullScreenAd();
        });

        adapter = new MealAdapter();
        // Only taps on an item's record_delete view reach the child click listener below.
        adapter.addChildClickViewIds(R.id.record_delete);
        // position counts header rows too, matching the index that getItem and
        // removeItemWithHeader expect.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setMessage("确定删除此条记录？");
            builder.addAction("取消", DismissListener.INSTANCE);
            builder.addAction("确定", (dialog, index) -> {
                dialog.dismiss();
                // this.adapter names the field, because the listener's own adapter parameter
                // shadows it inside this lambda.
                HomeModel item = this.adapter.getItem(position);
                // The database row is deleted first, so the totals recomputed below no longer
                // include it.
                LitePal.delete(RecordModel.class, item.getId());
                // Motion records refresh the exercise total; any other type refreshes that meal's
                // total with loadAll false, since the list is trimmed locally next instead of
                // reloaded.
                if ("motion".equals(item.getType()))
                    updateMotionConsume();
                else
                    updateIngestionView(item.getType(), false);
                this.adapter.removeItemWithHeader(position);
            });
            builder.show();
        });
        ((RecyclerView) findCachedViewById(R.id.recycler_home)).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) findCachedViewById(R.id.recycler_home)).setAdapter(adapter);

        ((ConstraintLayout) findCachedViewById(R.id.layout_root)).post(() -> {
            // The first fill runs posted on layout_root's queue; only the breakfast call passes
            // loadAll true, so the list is loaded once rather than four times.
            updateBodyIndexViews();
            updateMotionConsume();
            updateIngestionView("breakfast", true);
            updateIngestionView("lunch", false);
            updateIngestionView("dinner", false);
            updateIngestionView("snacks", false);
        });
    }

    @Override
    protected void onAdClosed() {
        // Launches the screen for the button saved in clickedView, comparing by identity with the
        // cached views; a null or unmatched clickedView opens nothing. Each launch passes a flag,
        // type and title, and the flag values match cases of the result handler.
        super.onAdClosed();
        ((ConstraintLayout) findCachedViewById(R.id.layout_root)).post(() -> {
            if (clickedView == findCachedViewById(R.id.btn_motion)) {
                turnLauncher.launch(CaloriesActivity.Companion.createIntent(context, "motion", "motion", "运动"));
            } else if (clickedView == findCachedViewById(R.id.btn_breakfast)) {
                turnLauncher.launch(CaloriesActivity.Companion.createIntent(context, "food", "breakfast", "早餐"));
            } else if (clickedView == findCachedViewById(R.id.btn_lunch)) {
                turnLauncher.launch(CaloriesActivity.Companion.createIntent(context, "food", "lunch", "午餐"));
            } else if (clickedView == findCachedViewById(R.id.btn_dinner)) {
                turnLauncher.launch(CaloriesActivity.Companion.createIntent(context, "food", "dinner", "晚餐"));
            } else if (clickedView == findCachedViewById(R.id.btn_snacks)) {
                turnLauncher.launch(CaloriesActivity.Companion.createIntent(context, "food", "snacks", "零食"));
            }
            // Cleared so that a later onAdClosed without a new tap does not launch the same screen
            // again.
            clickedView = null;
        });
    }

    private void loadMealRecords() {
        // Database queries run off the main thread, and only the finished list is handed to the UI
        // thread. Groups always come in the fixed order breakfast, lunch, dinner, snacks, motion.
        // A group gets a type 0 header only when it has at least one record for today.
        // All queries in this method match records whose time equals today's date formatted as
        // yyyy-MM-dd; it is formatted here, on the main thread, which alone uses dateFormat.
        String time = dateFormat.format(Calendar.getInstance().getTime());
        // Five sequential queries run on this worker thread, and items is touched only here until
        // it is handed to the UI thread.
        new Thread(() -> {
            List<RecordModel> records = null;
            List<HomeModel> items = new ArrayList<>();

            records = LitePal.where("type=? and time=?", "breakfast", time).find(RecordModel.class);
            if (records != null && !records.isEmpty()) {
                items.add(new HomeModel(0, "早餐"));
                for (RecordModel r : records) {
                    HomeModel h = new HomeModel(1, r.getName());
                    h.setId(r.getId());
                    h.setWeight(r.getWeight());
                    // Food calories are shown as the raw stored number with the 千卡 unit.
                    h.setCalories(r.getCalories() + "千卡");
                    h.setType("breakfast");
                    items.add(h);
                }
            }

            records = LitePal.where("type=? and time=?", "lunch", time).find(RecordModel.class);
            if (records != null && !records.isEmpty()) {
                items.add(new HomeModel(0, "午餐"));
                for (RecordModel r : records) {
                    HomeModel h = new HomeModel(1, r.getName());
                    h.setId(r.getId());
                    h.setWeight(r.getWeight());
                    h.setCalories(r.getCalories() + "千卡");
                    h.setType("lunch");
                    items.add(h);
                }
            }

            records = LitePal.where("type=? and time=?", "dinner", time).find(RecordModel.class);
            if (records != null && !records.isEmpty()) {
                items.add(new HomeModel(0, "晚餐"));
                for (RecordModel r : records) {
                    HomeModel h = new HomeModel(1, r.getName());
                    h.setId(r.getId());
                    h.setWeight(r.getWeight());
                    h.setCalories(r.getCalories() + "千卡");
                    h.setType("dinner");
                    items.add(h);
                }
            }

            records = LitePal.where("type=? and time=?", "snacks", time).find(RecordModel.class);
            if (records != null && !records.isEmpty()) {
                items.add(new HomeModel(0, "零食"));
                for (RecordModel r : records) {
                    HomeModel h = new HomeModel(1, r.getName());
                    h.setId(r.getId());
                    h.setWeight(r.getWeight());
                    h.setCalories(r.getCalories() + "千卡");
                    h.setType("snacks");
                    items.add(h);
                }
            }

            records = LitePal.where("type=? and time=?", "motion", time).find(RecordModel.class);
            if (records != null && !records.isEmpty()) {
                items.add(new HomeModel(0, "运动"));
                for (RecordModel r : records) {
                    HomeModel h = new HomeModel(1, r.getName());
                    h.setId(r.getId());
                    h.setWeight(r.getWeight());
                    // Exercise calories above 1000 are divided by 1000 and rounded HALF_UP to one
                    // decimal: 1250 gives 1.25, shown as "1.3千卡". A value of 1000 or less keeps
                    // the raw number with the 卡 unit.
                    if (r.getCalories() > 1000) {
                        BigDecimal b = BigDecimal.valueOf(r.getCalories() / 1000.0);
                        h.setCalories(b.setScale(1, RoundingMode.HALF_UP).toPlainString() + "千卡");
                    } else {
                        h.setCalories(r.getCalories() + "卡");
                    }
                    h.setType("motion");
                    items.add(h);
                }
            }

            List<HomeModel> finalItems = items;
            // A fragment detached by the time the query finishes has no activity to show it in.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // setList replaces the whole list on the UI thread, so rows from an earlier load are
            // dropped.
            activity.runOnUiThread(() -> {
                adapter.setList(finalItems);
            });
        }).start();
    }

    /**
     * Refreshes one meal's total label; null, "motion" or any other type matches no case and does
     * nothing. loadAll additionally reloads the full list, which covers every group, not just this
     * meal.
     */
    private void updateIngestionView(String type, boolean loadAll) {
        if (type == null) {
            return;
        }
        TextView tv = null;
        switch (type) {
            case "breakfast":
                tv = (TextView) findCachedViewById(R.id.tv_breakfast_ingestion);
                bindMealTotal(type, tv);
                if (loadAll) {
                    loadMealRecords();
                }
                break;
            case "lunch":
                tv = (TextView) findCachedViewById(R.id.tv_lunch_ingestion);
                bindMealTotal(type, tv);
                if (loadAll) {
                    loadMealRecords();
                }
                break;
            case "dinner":
                tv = (TextView) findCachedViewById(R.id.tv_dinner_ingestion);
                bindMealTotal(type, tv);
                if (loadAll) {
                    loadMealRecords();
                }
                break;
            case "snacks":
                tv = (TextView) findCachedViewById(R.id.tv_snacks_ingestion);
                bindMealTotal(type, tv);
                if (loadAll) {
                    loadMealRecords();
                }
                break;
        }
    }

    private void bindMealTotal(String type, TextView tv) {
        // Sums calories of today's records with flag food and this type, on the calling thread; a
        // total of zero, including the case of no rows, hides the label.
        int total = LitePal.where("flag=? and type=? and time=?", "food", type, dateFormat.format(Calendar.getInstance().getTime()))
                .sum(RecordModel.class, "calories", int.class);
        if (total > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(total + "千卡");
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    private void updateBodyIndexViews() {
        String[] arr = null;

        bodyIndexModel = new BodyIndexModel().load(spUtils);
        // Ideal weight times two, rounded HALF_UP to one decimal, is split at the point into whole
        // and fraction text views: 31.27 gives 62.54, then "62.5", shown as "62" and ".5". Scale 1
        // always leaves a point in the string, so arr[1] exists.
        BigDecimal b = new BigDecimal(bodyIndexModel.getWeightIdeal() * 2.0);
        arr = b.setScale(1, RoundingMode.HALF_UP).toPlainString().split("\\.");
        ((TextView) findCachedViewById(R.id.tv_weight1)).setText(arr[0]);
        ((TextView) findCachedViewById(R.id.tv_weight2)).setText("." + arr[1]);

        // A zero in any of the three stored values counts as not yet computed, and calc() runs
        // before they are shown.
        if (bodyIndexModel.getBmi() == 0 || bodyIndexModel.getBodyFatRatio() == 0 || bodyIndexModel.getBasalMetabolism() == 0) {
            bodyIndexModel.calc();
        }

        ((TextView) findCachedViewById(R.id.tv_bmi)).setText(String.valueOf(bodyIndexModel.getBmi()));
        ((TextView) findCachedViewById(R.id.tv_body_fat_ratio)).setText(bodyIndexModel.getBodyFatRatio() + "%");
        ((TextView) findCachedViewById(R.id.tv_basal_metabolism)).setText(bodyIndexModel.getBasalMetabolism() + "千卡");
        // The daily intake target is computed the same way, only when its stored value is zero.
        if (bodyIndexModel.getDayKcal() == 0) {
            bodyIndexModel.calcDayKcal();
        }

        ((TextView) findCachedViewById(R.id.tv_display)).setText(bodyIndexModel.getDisplay());

        ((TextView) findCachedViewById(R.id.tv_intake)).setText(bodyIndexModel.getDayKcal() + "千卡");
        ((TextView) findCachedViewById(R.id.tv_estimated_consumption)).setText(bodyIndexModel.getBasalMetabolism() + "千卡");
    }

    private void updateMotionConsume() {
        // Sums today's calories over records flagged motion, of any type. Above 1000 the label
        // uses integer division, so 2600 shows as "2千卡", unlike the list's one-decimal form; 1000
        // or less shows the raw number in 卡.
        int total = LitePal.where("flag=? and time=?", "motion", dateFormat.format(Calendar.getInstance().getTime())).sum(RecordModel.class, "calories", int.class);
        if (total > 0) {
            findCachedViewById(R.id.tv_motion_consume).setVisibility(View.VISIBLE);
            ((TextView) findCachedViewById(R.id.tv_motion_consume)).setText(total > 1000 ? ("今天约消耗" + (total / 1000) + "千卡") : ("今天约消耗" + total + "卡"));
        } else {
            findCachedViewById(R.id.tv_motion_consume).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view tree; clearing them makes the next lookup
        // search the new tree.
        clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks an id up once per view tree and caches the result. Returns null without caching when
     * the fragment has no view. An id that findViewById does not find caches null, which the next
     * call treats as a miss and searches again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private static final class MealAdapter extends BaseMultiItemQuickAdapter<HomeModel, BaseViewHolder> {
        public MealAdapter() {
            // Starts with no data; type 0 rows use the header layout and type 1 rows use the
            // record layout.
            super(null);
            addItemType(0, R.layout.item_meal_type2);
            addItemType(1, R.layout.item_meal_type1);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeModel item) {
            switch (item.getItemType()) {
                case 0:
                    // view_ is hidden on the header at position 0 and shown on every later header.
                    helper.setGone(R.id.view_, getItemPosition(item) == 0);
                    helper.setText(R.id.tv_empty, item.getName());
                    break;
                default:
                    QMUIConstraintLayout layout = helper.getView(R.id.ll_parent);
                    // Sets a 5 dp corner radius, converted to pixels for this display.
                    layout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
                    helper.setText(R.id.tv_name, item.getName());
                    helper.setText(R.id.tv_weight, item.getWeight());
                    helper.setText(R.id.tv_calories, item.getCalories());
                    break;
            }
        }

        // Removes the item; also removes its header when it was the last item of its group
        public void removeItemWithHeader(int position) {
            // Needs position ≥ 1, which holds for record rows because loadMealRecords puts a
            // header before every group. If the previous row is a header and the next is missing
            // or another header, the record was its group's only one. Index position−1 is then
            // removed twice: first the header, then the record that slid into its place. Example:
            // deleting position 1 from [H, R, H, R] leaves [H, R]. With no adapter header or
            // footer views, getItemCount equals the data size.
            HomeModel item = getData().get(position - 1);
            HomeModel next = null;
            if (position < this.getItemCount() - 1) {
                next = getData().get(position + 1);
            }
            if (item.getItemType() == 0 && (next == null || next.getItemType() == 0)) {
                getData().remove(position - 1);
                notifyItemRemoved(position - 1);
                getData().remove(position - 1);
                notifyItemRemoved(position - 1);
            } else {
                getData().remove(position);
                notifyItemRemoved(position);
            }
        }
    }

}
