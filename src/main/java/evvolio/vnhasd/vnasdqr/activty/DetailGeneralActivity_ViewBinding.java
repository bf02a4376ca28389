/*
 * Assigns DetailGeneralActivity's top bar, web view and banner container from the given root view.
 * Each lookup is required, so a missing id or a view of the wrong type fails at construction.
 * unbind does nothing, so the fields keep their views.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.view.ProgressWebView;

public class DetailGeneralActivity_ViewBinding implements Unbinder {
    @UiThread
    public DetailGeneralActivity_ViewBinding(DetailGeneralActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", ProgressWebView.class);
        activity.bannerView =Utils.findRequiredViewAsType(view, R.id.banner_view, "field 'bannerView'", ViewGroup.class);
    }

    public void unbind() {
    }
}
