/*
 * Lists every saved PasswordInfo record from LitePal in a one-column grid, with a top-bar button
 * that opens AddMimaActivity and a per-item delete that asks for confirmation. The adapter is
 * reloaded from the database after each delete and on every onResume, so entries added on the
 * other screen appear on return.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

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

    /**
     * Created with the activity and given new lists through setNewInstance; getAdapter exposes
     * this same instance.
     */
    private final MimaAdapter adapter = new MimaAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.act_password;
    }

    @Override
    protected void initView() {

        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("密码本");
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addRightTextButton("添加", R.drawable.icon_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, AddMimaActivity.class));
            }
        });
        // The adapter reports the record id of the item to remove; nothing is deleted until the
        // user confirms.
        adapter.setDeleteListener(new LongCallback() {
            @Override
            public void onTick(long recordId) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                builder.setMessage("确定要删除吗？");
                builder.addAction("取消", DismissListener.instance)
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog qmuiDialog, int index) {
                                qmuiDialog.dismiss();
                                // Deletes by id and then reloads the whole table rather than
                                // removing one row, so the list matches the database.
                                LitePal.delete(PasswordInfo.class, recordId);
                                adapter.setNewInstance(LitePal.findAll(PasswordInfo.class));
                            }
                        })
                        .show();
            }
        });
        ((RecyclerView) findCachedView(R.id.list)).addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(activity, 12)));
        // A single-column grid, spaced by the 12dp decoration added above, converted to pixels for
        // this display.
        RecyclerView list = (RecyclerView) findCachedView(R.id.list);
        list.setLayoutManager(new GridLayoutManager(activity, 1));
        list.setAdapter(adapter);
        adapter.setNewInstance(LitePal.findAll(PasswordInfo.class));
        // The adapter shows this empty view when the loaded list holds no records.
        adapter.setEmptyView(R.layout.empty_view);
        showAdsIfDue((FrameLayout) findCachedView(R.id.bannerView), (FrameLayout) findCachedView(R.id.bannerView2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground; the query reads the whole table every time.
        adapter.setNewInstance(LitePal.findAll(PasswordInfo.class));
        adapter.setEmptyView(R.layout.empty_view);
    }

    private HashMap viewCache;

    /**
     * Same lazy id-to-View cache as the other screens: each view is found once, but an id with no
     * view is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final MimaAdapter getAdapter() {
        return this.adapter;
    }
}
