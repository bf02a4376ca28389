/*
 * Lists the installed apps in a four-column grid and opens a share screen for the tapped one.
 * initViews sets up the top bar and calls initList, which attaches the adapter, starts loading and
 * shows the banner ad when due. The app list is built on a worker thread and handed to the adapter
 * on the UI thread, so the grid starts empty and fills once the query returns.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.adapter.FileAdapter;
import evvolio.vnhasd.vnasdqr.data.IconPaths;
import evvolio.vnhasd.vnasdqr.data.TransferManager;
import evvolio.vnhasd.vnasdqr.decoration.GridSpaceItemDecoration;
import evvolio.vnhasd.vnasdqr.entity.AppModel;

import java.util.List;

public class AppActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.fileList)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private FileAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("应用分享");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        initList();
    }

    private void initList() {
        adapter = new FileAdapter();
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        // The 4 matches the span count of the layout manager above; both 10dp values are converted
        // to pixels for this screen's density.
        list.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 10)));
        list.setAdapter(adapter);
        loadApps();
        adapter.setOnItemClickListener(this::onItemClick);
        ViewGroup parentView = findViewById(R.id.fragment_container);
        showAdsIfDue(bannerView, parentView);
    }

    private void loadApps() {
        // The loading dialog stays up until the runnable posted below hides it, which happens
        // after the app query returns.
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The installed-app query runs off the UI thread. The adapter may only be changed
                // back on the UI thread, hence runOnUiThread.
                List<AppModel> apps = TransferManager.getInstalledApps(activity);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        adapter.setNewInstance(apps);
                    }
                });
            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current list, which holds the apps set by loadApps.
        AppModel app = this.adapter.getItem(position);
        Intent intent = new Intent(activity, ShareAppActivity.class);
        Log.d("89757", "图标: " + IconPaths.getIconPath(activity, app.getIcon()));
        // The "path" extra carries the package name, not a file path; the file location goes under
        // "apkPath".
        intent.putExtra("icon", app.getIcon());
        intent.putExtra("path", app.getPackageName());
        intent.putExtra("apkPath", app.getApkPath());
        intent.putExtra("name", app.getName());
        intent.putExtra("size", app.getSize());
        startActivity(intent);
    }

}
