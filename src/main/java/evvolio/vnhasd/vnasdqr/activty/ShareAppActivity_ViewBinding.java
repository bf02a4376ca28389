/*
 * Fills the eight view fields of the app detail screen from the root view by id and required type.
 * There are no click bindings here, because the share and back buttons are wired in
 * ShareAppActivity. Any missing id or mismatched view type throws with the field name in the
 * message, and unbind releases nothing.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;

public class ShareAppActivity_ViewBinding implements Unbinder {

  @UiThread
  public ShareAppActivity_ViewBinding(ShareAppActivity target, View view) {
    target.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(view, R.id.banner_view, "field 'bannerView'", FrameLayout.class);
    // The icon must be a QMUIRadiusImageView2, the view that Glide loads the bitmap into.
    target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", QMUIRadiusImageView2.class);
    target.appName = Utils.findRequiredViewAsType(view, R.id.app_name, "field 'appName'", TextView.class);
    target.packageName = Utils.findRequiredViewAsType(view, R.id.package_name, "field 'packageName'", TextView.class);
    target.apkPath = Utils.findRequiredViewAsType(view, R.id.apk_path, "field 'apkPath'", TextView.class);
    target.appSize = Utils.findRequiredViewAsType(view, R.id.app_size, "field 'appSize'", TextView.class);
    target.bannerView2 = Utils.findRequiredViewAsType(view, R.id.banner_view2, "field 'bannerView2'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
