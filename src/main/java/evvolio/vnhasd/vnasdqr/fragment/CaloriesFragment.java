/*
 * Lists calorie entries for food or exercise in one category. Factory writes the "flag",
 * "category" and "type" arguments, and onAttach reads them back, falling back to food, "自定义" and
 * breakfast. initData builds the adapter and makes each row's record button open a RecordDialog.
 * It loads rows on a background thread with LoadRecordsTask, which hands the result to the UI
 * thread. Only the "自定义" category gets an add header, long-press edit and delete menus, and an
 * EventBus subscription whose refresh events rerun the same task. Views come from an id cache that
 * onDestroyView empties.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdFragment;
import evvolio.vnhasd.vnasdqr.adapter.CaloriesAdapter;
import evvolio.vnhasd.vnasdqr.data.CalorieDao;
import evvolio.vnhasd.vnasdqr.entity.CaloriesModel;
import evvolio.vnhasd.vnasdqr.entity.RecordModel;
import evvolio.vnhasd.vnasdqr.entity.RefreshFoodEvent;
import evvolio.vnhasd.vnasdqr.entity.RefreshMotionEvent;
import evvolio.vnhasd.vnasdqr.view.FoodAddDialog;
import evvolio.vnhasd.vnasdqr.view.ModelListener;
import evvolio.vnhasd.vnasdqr.view.MotionAddDialog;
import evvolio.vnhasd.vnasdqr.view.OnRecordListener;
import evvolio.vnhasd.vnasdqr.view.RecordDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("All")
public final class CaloriesFragment extends AdFragment {

    /**
     * Entry point for creating instances with their arguments already set.
     */
    public static final
    Factory factory = new Factory(null);

    /**
     * The defaults below apply when the arguments lack a key. title is recomputed from flag in
     * onAttach.
     */
    private String title="食物";
    private String category="自定义";
    private String flag="food";
    private CaloriesAdapter caloriesAdapter;
    private String type="breakfast";
    /**
     * Maps a view id to the view found for it. findCachedView fills it lazily and clearViewCache
     * empties it.
     */
    private HashMap viewCache;
    /**
     * Set when initData starts the first load. The refresh handlers start new threads on this same
     * object.
     */
    private kotlin.jvm.functions.Function0 loadTask;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calories;
    }

    @Override
    protected void initData() {
        this.caloriesAdapter = new CaloriesAdapter(R.layout.item_calories);
        CaloriesAdapter adapter = this.caloriesAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCaloriesAdapter");
        }

        // Taps on qib_record reach the child click listener below instead of the row's own click.
        adapter.addChildClickViewIds(R.id.qib_record);

        adapter = this.caloriesAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCaloriesAdapter");
        }

        adapter.setOnItemChildClickListener((OnItemChildClickListener) (new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                (new RecordDialog(CaloriesFragment.this.mContext, CaloriesFragment.this.flag, CaloriesFragment.this.type, CaloriesFragment.this.caloriesAdapter.getItem(position), (OnRecordListener) (new OnRecordListener() {
                    @Override
                    public final void onRecordSaved(RecordModel record) {
                        Intent intent = new Intent();
                        intent.putExtra("flag", CaloriesFragment.this.flag);
                        intent.putExtra("type", CaloriesFragment.this.type);
                        CaloriesFragment.this.mActivity.setResult(Activity.RESULT_OK, intent);
                        FragmentActivity activity = CaloriesFragment.this.requireActivity();
                        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                        Toast toast = Toast.makeText(activity, "记录成功", Toast.LENGTH_SHORT);
                        toast.show();
                        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");

                    }
                }))).show();
            }
        }));

        // findCachedView returns null when the view is not created or has no recycler_calories,
        // and the check then throws instead of failing later.
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_calories);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_calories");
        recyclerView.setLayoutManager((new LinearLayoutManager(mContext)));
        // This lookup is served from the cache filled just above.
        recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_calories);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_calories");
        recyclerView.setAdapter(this.caloriesAdapter);
        // Other categories show read-only lists: rows only offer the record button, with no
        // header, menu or refresh subscription.
        if (Intrinsics.areEqual(this.category, "自定义")) {
            // Adds the header with the default index and orientation.
            this.caloriesAdapter.addHeaderView(this.createHeaderView());
            // Only this branch registers, which is why onDestroyView checks isRegistered before
            // unregistering.
            EventBus.getDefault().register(this);
            this.caloriesAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public final boolean onItemLongClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                    // The entry and position are captured when the menu opens, and both the edit
                    // and delete handlers act on them later.
                    CaloriesModel model = CaloriesFragment.this.caloriesAdapter.getItem(position);
                    QMUIDialog.MenuDialogBuilder menuBuilder = new QMUIDialog.MenuDialogBuilder(CaloriesFragment.this.mContext);
                    menuBuilder.addItem("修改", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            (Intrinsics.areEqual(CaloriesFragment.this.flag, "food")
                                    ? new FoodAddDialog(CaloriesFragment.this.mContext, model, new ModelListener() {
                                @Override
                                public final void onCaloriesSaved(CaloriesModel edited) {
                                    // The row is replaced in place. The event then makes every
                                    // registered custom list reload from storage, this one
                                    // included.
                                    CaloriesFragment.this.caloriesAdapter.setData(position, edited);
                                    EventBus.getDefault().post(new RefreshFoodEvent());
                                }
                            }) : new MotionAddDialog(CaloriesFragment.this.mContext, model, new ModelListener() {
                                @Override
                                public final void onCaloriesSaved(CaloriesModel edited) {
                                    CaloriesFragment.this.caloriesAdapter.setData(position, edited);
                                    EventBus.getDefault().post(new RefreshMotionEvent());
                                }
                            })).show();
                        }
                    });
                    menuBuilder.addItem("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            QMUIDialog.MessageDialogBuilder messageBuilder = new QMUIDialog.MessageDialogBuilder(CaloriesFragment.this.mContext);
                            messageBuilder.setMessage("确定删除" + model.getName() + "？");
                            // The shared listener only dismisses, so cancelling changes nothing.
                            messageBuilder.addAction("取消", DismissClickListener.INSTANCE);
                            messageBuilder.addAction("确定", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                                @Override
                                public final void onClick(QMUIDialog confirmDialog, int index) {
                                    confirmDialog.dismiss();
                                    // The row leaves the adapter first, then the stored record is
                                    // deleted by id from the food or motion table chosen by flag,
                                    // and the matching refresh event follows.
                                    CaloriesFragment.this.caloriesAdapter.removeAt(position);
                                    EventBus eventBus;
                                    Object event;
                                    if (Intrinsics.areEqual(CaloriesFragment.this.flag, "food")) {
                                        CalorieDao.deleteFood(model.getId());
                                        eventBus = EventBus.getDefault();
                                        event = new RefreshFoodEvent();
                                    } else {
                                        CalorieDao.deleteMotion(model.getId());
                                        eventBus = EventBus.getDefault();
                                        event = new RefreshMotionEvent();
                                    }
                                    eventBus.post(event);
                                }
                            });
                            messageBuilder.show();
                        }
                    });
                    menuBuilder.show();
                    // Consumed, so the row's click (the record dialog) does not follow the menu.
                    return true;
                }
            });
        }

        // Wraps the load as a Kotlin Function0 so kotlin.concurrent.thread can run it. The query
        // runs on whatever thread calls invoke, and only the adapter update is moved to the UI
        // thread.
        final class LoadRecordsTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            LoadRecordsTask() {
                super(0);
            }

            public final void loadRecords() {
                // A flag of "food" queries foods; any other value queries motions, both filtered
                // by the current category.
                List records = Intrinsics.areEqual(CaloriesFragment.this.flag, "food")
                        ? CalorieDao.getFoodsByCategory(CaloriesFragment.this.category)
                        : CalorieDao.getMotionsByCategory(CaloriesFragment.this.category);
                // A fragment detached before the query finishes has no activity to show it in.
                FragmentActivity activity = CaloriesFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // setList replaces the whole list, so after a refresh the rows follow the
                        // stored order rather than the insertion at index 0.
                        CaloriesFragment.this.caloriesAdapter.setList(records);
                    }
                });
            }

            @Override
            public Object invoke() {
                this.loadRecords();
                return Unit.INSTANCE;
            }
        }

        // 在后台线程中查询数据，避免阻塞主线程
        kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, this.loadTask = new LoadRecordsTask());
    }

    // ==================== 创建 HeaderView ====================
    private View createHeaderView() {
        // Inflated without a parent; the adapter's header container attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_calories_header_view, null);

        TextView tvTitle = view.findViewById(R.id.tv_item);
        // Reads "添加食物" when flag is "food" and "添加运动" otherwise, because onAttach sets title from
        // flag.
        tvTitle.setText("添加" + title);

        QMUIAlphaImageButton add = view.findViewById(R.id.qib_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                (Intrinsics.areEqual(flag, "food") ?
                        new FoodAddDialog(mContext, new ModelListener() {
                            @Override
                            public final void onCaloriesSaved(CaloriesModel model) {
                                // Index 0 of the data list, so the new item sits just below the
                                // header, which the adapter holds apart from its data.
                                caloriesAdapter.addData(0, model);
                                EventBus.getDefault().post(new RefreshFoodEvent());

                            }
                        }) :
                        new MotionAddDialog(mContext, new ModelListener() {
                            @Override
                            public final void onCaloriesSaved(CaloriesModel model) {
                                caloriesAdapter.addData(0, model);
                                EventBus.getDefault().post(new RefreshMotionEvent());

                            }
                        })).show();
            }
        });

        return view;
    }
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Fragment attach happens before the view is created, so flag, category and type are
        // settled before initData reads them.
        Bundle arguments = this.getArguments();
        String flagArg;
        // A missing bundle or key keeps the field's default.
        if (arguments == null || (flagArg = arguments.getString("flag")) == null) {
            flagArg = this.flag;
        }
        this.flag = flagArg;
        // Any flag other than "food" gives the title "运动".
        this.title = Intrinsics.areEqual(flagArg, "food") ? "食物" : "运动";
        Bundle categoryArguments = this.getArguments();
        String categoryArg;
        if (categoryArguments == null || (categoryArg = categoryArguments.getString("category")) == null) {
            categoryArg = this.category;
        }
        this.category = categoryArg;
        Bundle typeArguments = this.getArguments();
        String typeArg;
        if (typeArguments == null || (typeArg = typeArguments.getString("type")) == null) {
            typeArg = this.type;
        }
        this.type = typeArg;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Emptied so a recreated view does not get views from the destroyed one.
        this.clearViewCache();
    }

    // The custom list reloads when a custom item is added, edited or deleted, here or on the
    // search screen.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFood(RefreshFoodEvent event) {
        // Each event starts a new thread. Two quick events run two loads, and whichever posts its
        // setList last decides the shown list.
        kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, this.loadTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMotion(RefreshMotionEvent event) {
        kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, this.loadTask);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the cached view for the id, or looks it up in the current root and stores it. Before
     * the view exists it returns null and caches nothing. An id not in the layout caches null, so
     * each later call looks it up again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    public static final class Factory {
        private Factory(){

        }

        /**
         * The marker is ignored; this constructor only delegates to the private one.
         */
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects null arguments and stores them under the keys onAttach reads. For example,
         * newInstance("motion", "自定义", "lunch") yields an exercise list with an add header titled
         * "添加运动".
         */
        public final CaloriesFragment newInstance(String flag, String category, String type) {
            Intrinsics.checkNotNullParameter(flag, "flag");
            Intrinsics.checkNotNullParameter(category, "category");
            Intrinsics.checkNotNullParameter(type, "type");
            CaloriesFragment fragment = new CaloriesFragment();
            // The bundle is set just above, so the null checks that follow pass.
            fragment.setArguments(new Bundle());
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putString("flag", flag);
            }

            arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putString("type", type);
            }

            arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putString("category", category);
            }

            return fragment;
        }
    }
}
