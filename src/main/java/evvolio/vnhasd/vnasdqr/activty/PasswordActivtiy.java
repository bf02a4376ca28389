package evvolio.vnhasd.vnasdqr.activty;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.g.f_2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b_2;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.data.LongCallback;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.adapter.MimaAdapter;
import evvolio.vnhasd.vnasdqr.decoration.GridSpaceItemDecoration;
import evvolio.vnhasd.vnasdqr.entity.PasswordInfo;

import java.util.HashMap;

import org.litepal.LitePal;

/**
 * 密码本
 */
public final class PasswordActivtiy extends AdActivity {

    private final MimaAdapter adapter = new MimaAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.act_password;
    }

    @Override
    protected void initView() {

        ((QMUITopBarLayout) findCachedView(R.id.topBar)).m("密码本");
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).g().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).l("添加", R.drawable.icon_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, AddMimaActivity.class));
            }
        });
        // The callback's long is the record id to delete once the user confirms.
        adapter.setDeleteListener(new LongCallback() {
            @Override
            public void onTick(long aLong) {
                QMUIDialog.c_2 builder = new QMUIDialog.c_2(activity);
                builder.D("确定要删除吗？");
                builder.c("取消", DismissListener.instance)
                        .c("确定", new b_2.b_3() {
                            @Override
                            public void a(QMUIDialog qmuiDialog, int index) {
                                qmuiDialog.dismiss();
                                // After deleting, the list is reloaded in full from the database
                                // rather than removing a single item.
                                LitePal.delete(PasswordInfo.class, aLong);
                                adapter.c0(LitePal.findAll(PasswordInfo.class));
                            }
                        })
                        .x();
            }
        });
        ((RecyclerView) findCachedView(R.id.list)).addItemDecoration(new GridSpaceItemDecoration(1, f_2.a(activity, 12), f_2.a(activity, 12)));
        RecyclerView list = (RecyclerView) findCachedView(R.id.list);
        list.setLayoutManager(new GridLayoutManager(activity, 1));
        list.setAdapter(adapter);
        adapter.c0(LitePal.findAll(PasswordInfo.class));
        adapter.Y(R.layout.empty_view);
        showBannerAd((FrameLayout) findCachedView(R.id.bannerView), (FrameLayout) findCachedView(R.id.bannerView2));
    }

    /**
     * Reloads on every return so records added in AddMimaActivity appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.c0(LitePal.findAll(PasswordInfo.class));
        adapter.Y(R.layout.empty_view);
    }

    private HashMap _$_findViewCache;

    /**
     * Caches findViewById results by id; a lookup that finds no view also caches null and retries
     * on the next call.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public final MimaAdapter getAdapter() {
        return this.adapter;
    }
}
