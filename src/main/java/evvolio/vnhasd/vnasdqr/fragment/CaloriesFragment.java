package evvolio.vnhasd.vnasdqr.fragment;

import android.annotation.SuppressLint;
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
import com.chad.library.adapter.base.d.b_2;
import com.chad.library.adapter.base.d.e_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import d.d0.d.l;
import d.v;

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

import org.greenrobot.eventbus.c_2;

@SuppressLint("All")
public final class CaloriesFragment extends AdFragment {

    public static final
    Factory factory = new Factory(null);

    private String title="食物";
    private String category="自定义";
    private String flag="food";
    private CaloriesAdapter caloriesAdapter;
    private String type="breakfast";
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calories;
    }

    /**
     * Sets up the list, the click and long-press handlers, and the custom-category header, then
     * loads records off the main thread.
     */
    @Override
    protected void initData() {
        this.caloriesAdapter = new CaloriesAdapter(R.layout.item_calories);
        CaloriesAdapter adapter = this.caloriesAdapter;
        if (adapter == null) {
            l.t("mCaloriesAdapter");
        }

        adapter.e(2131231251);

        adapter = this.caloriesAdapter;
        if (adapter == null) {
            l.t("mCaloriesAdapter");
        }

        adapter.e0((b_2) (new b_2() {
            @Override
            public final void a(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
                l.e(baseQuickAdapter, "<anonymous parameter 0>");
                l.e(view, "<anonymous parameter 1>");
                (new RecordDialog(CaloriesFragment.this.mContext, CaloriesFragment.this.flag, CaloriesFragment.this.type, CaloriesFragment.this.caloriesAdapter.getItem(i), (OnRecordListener) (new OnRecordListener() {
                    @Override
                    public final void a(RecordModel record) {
                        Intent intent = new Intent();
                        intent.putExtra("flag", CaloriesFragment.this.flag);
                        intent.putExtra("type", CaloriesFragment.this.type);
                        CaloriesFragment.this.mActivity.setResult(-1, intent);
                        FragmentActivity activity = CaloriesFragment.this.requireActivity();
                        l.b(activity, "requireActivity()");
                        Toast toast = Toast.makeText(activity, "记录成功", 0);
                        toast.show();
                        l.b(toast, "Toast\n        .makeText(\u2026         show()\n        }");

                    }
                }))).show();
            }
        }));

        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_calories);
        l.d(recyclerView, "recycler_calories");
        recyclerView.setLayoutManager((new LinearLayoutManager(mContext)));
        recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_calories);
        l.d(recyclerView, "recycler_calories");
        recyclerView.setAdapter(this.caloriesAdapter);
        // Only the custom category gets the add header and the long-press edit/delete menu.
        if (l.a(this.category, "自定义")) {
            // Adds the header at index 0. The 6 is a default-argument mask, so the header
            // orientation is left at its default.
            BaseQuickAdapter.j(this.caloriesAdapter, this.createHeaderView(), 0, 0, 6, null);
            this.caloriesAdapter.j0(new e_2() {
                @Override
                public final boolean a(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int position) {
                    l.e(baseQuickAdapter, "<anonymous parameter 0>");
                    l.e(view, "<anonymous parameter 1>");
                    CaloriesModel model = CaloriesFragment.this.caloriesAdapter.getItem(position);
                    QMUIDialog.b_2 menuBuilder = new QMUIDialog.b_2(CaloriesFragment.this.mContext);
                    menuBuilder.E("修改", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            (l.a(CaloriesFragment.this.flag, "food")
                                    ? new FoodAddDialog(CaloriesFragment.this.mContext, model, new ModelListener() {
                                @Override
                                public final void a(CaloriesModel edited) {
                                    // Replaces the row in place, then posts the refresh event that
                                    // matches this fragment's flag.
                                    CaloriesFragment.this.caloriesAdapter.V(position, edited);
                                    c_2.c().l(new RefreshFoodEvent());
                                }
                            }) : new MotionAddDialog(CaloriesFragment.this.mContext, model, new ModelListener() {
                                @Override
                                public final void a(CaloriesModel edited) {
                                    CaloriesFragment.this.caloriesAdapter.V(position, edited);
                                    c_2.c().l(new RefreshMotionEvent());
                                }
                            })).show();
                        }
                    });
                    menuBuilder.E("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            QMUIDialog.c_2 messageBuilder = new QMUIDialog.c_2(CaloriesFragment.this.mContext);
                            messageBuilder.D("确定删除" + model.getName() + "？");
                            messageBuilder.c("取消", DismissClickListener.INSTANCE);
                            com.qmuiteam.qmui.widget.dialog.c_2 dialogBuilder = (QMUIDialog.c_2) messageBuilder;
                            dialogBuilder.c("确定", new com.qmuiteam.qmui.widget.dialog.b_2.b_3() {
                                @Override
                                public final void a(QMUIDialog confirmDialog, int index) {
                                    // The row is removed from the adapter before the database
                                    // delete. Any flag other than food is handled as motion.
                                    confirmDialog.dismiss();
                                    CaloriesFragment.this.caloriesAdapter.U(position);
                                    c_2 eventBus;
                                    Object event;
                                    if (l.a(CaloriesFragment.this.flag, "food")) {
                                        CalorieDao.deleteFood(model.getId());
                                        eventBus = c_2.c();
                                        event = new RefreshFoodEvent();
                                    } else {
                                        CalorieDao.deleteMotion(model.getId());
                                        eventBus = c_2.c();
                                        event = new RefreshMotionEvent();
                                    }
                                    eventBus.l(event);
                                }
                            });
                            ((QMUIDialog.c_2) dialogBuilder).x();
                        }
                    });
                    menuBuilder.x();
                    return false;
                }
            });
        }

        // Loads records for the current flag and category. This runs on a background thread, so
        // the adapter is only updated through runOnUiThread.
        final class LoadRecordsTask extends d.d0.d.m implements d.d0.c.a {
            LoadRecordsTask() {
                super(0);
            }

            public final void loadRecords() {
                List records = l.a(CaloriesFragment.this.flag, "food")
                        ? CalorieDao.getFoodsByCategory(CaloriesFragment.this.category)
                        : CalorieDao.getMotionsByCategory(CaloriesFragment.this.category);
                // requireActivity throws if the fragment is detached before the query finishes.
                CaloriesFragment.this.requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        CaloriesFragment.this.caloriesAdapter.b0(records);
                    }
                });
            }

            @Override
            public Object invoke() {
                this.loadRecords();
                return v.a;
            }
        }

        // 在后台线程中查询数据，避免阻塞主线程
        d.z.a.b(false, false, null, null, 0, new LoadRecordsTask(), 31, null);
    }

    // ==================== 创建 HeaderView ====================
    private View createHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_calories_header_view, null);

        TextView tvTitle = view.findViewById(R.id.tv_item);
        tvTitle.setText("添加" + title);

        QMUIAlphaImageButton add = view.findViewById(R.id.qib_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                (l.a(flag, "food") ?
                        new FoodAddDialog(mContext, new ModelListener() {
                            @Override
                            public final void a(CaloriesModel model) {
                                caloriesAdapter.f(0, model);
                                c_2.c().l(new RefreshFoodEvent());

                            }
                        }) :
                        new MotionAddDialog(mContext, new ModelListener() {
                            @Override
                            public final void a(CaloriesModel model) {
                                caloriesAdapter.f(0, model);
                                c_2.c().l(new RefreshMotionEvent());

                            }
                        })).show();
            }
        });

        return view;
    }
    @Override
    public void onAttach(Context context) {
        l.e(context, "context");
        super.onAttach(context);
        Bundle arguments = this.getArguments();
        String flagArg;
        if (arguments == null || (flagArg = arguments.getString("flag")) == null) {
            flagArg = this.flag;
        }
        this.flag = flagArg;
        this.title = l.a(flagArg, "food") ? "食物" : "运动";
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
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Caches findViewById results by id, including null results. Returns null before the view
     * exists, and clearViewCache empties the cache when the view is destroyed.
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

        public Factory(d.d0.d.g_2 marker) {
            this();
        }

        /**
         * All three arguments must be non-null. They are stored under the keys that onAttach
         * reads.
         */
        public final CaloriesFragment newInstance(String flag, String category, String type) {
            l.e(flag, "flag");
            l.e(category, "category");
            l.e(type, "type");
            CaloriesFragment fragment = new CaloriesFragment();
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
