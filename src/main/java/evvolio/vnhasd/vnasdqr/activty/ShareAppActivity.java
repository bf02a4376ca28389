/*
 * Shows details of one installed app taken from intent extras and lets the user share its APK.
 * initView reads the icon bitmap and the name, package, APK path and size strings, then fills the
 * views. It also wires a share button that passes the APK path to FileUtil.shareFile. Ad banners
 * are shown through the base class when due.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.data.FileUtil;

public class ShareAppActivity extends AdActivity {

    @BindView(R.id.banner_view)
    FrameLayout bannerView;
    @BindView(R.id.banner_view2)
    FrameLayout bannerView2;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @BindView(R.id.icon)
    QMUIRadiusImageView2 icon;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.package_name)
    TextView packageName;
    @BindView(R.id.apk_path)
    TextView apkPath;
    @BindView(R.id.app_size)
    TextView appSize;

    private void shareApk(String apkPath, View view) {
        FileUtil.shareFile(mActivity, apkPath);
    }

    private void goBack(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_app;
    }

    @RequiresApi(api = 26)
    @Override
    protected void initView() {
        topBar.setTitle("APP详情");
        // The package name arrives under the "path" key, so callers must use these exact keys. A
        // missing string extra shows as empty text.
        Bitmap iconBitmap = getIntent().getParcelableExtra("icon");
        String appNameStr = getIntent().getStringExtra("name");
        String packageNameStr = getIntent().getStringExtra("path");
        String apkPathStr = getIntent().getStringExtra("apkPath");

        // The path is captured at setup, so later changes to the APK path view do not affect what
        // is shared.
        topBar.addRightTextButton("分享", R.id.topbar_right_save_button).setOnClickListener(view -> shareApk(apkPathStr, view));
        topBar.addLeftBackImageButton().setOnClickListener(this::goBack);
        // Glide shows the default app icon while loading and when the bitmap extra is absent.
        Glide.with(mActivity).load(iconBitmap).placeholder(R.mipmap.ic_app_default).into(this.icon);
        appName.setText(appNameStr);
        packageName.setText(packageNameStr);
        apkPath.setText(apkPathStr);
        appSize.setText(getIntent().getStringExtra("size"));
        showAdsIfDue(bannerView, findViewById(R.id.banner_view2));
    }

}
