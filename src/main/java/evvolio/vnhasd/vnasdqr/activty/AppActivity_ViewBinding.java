/*
 * Binds AppActivity's top bar, file grid and banner container fields to views found by id in the
 * layout, failing immediately if any id is missing.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;

public class AppActivity_ViewBinding implements Unbinder {
    @UiThread
    public AppActivity_ViewBinding(AppActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.fileList, "field 'list'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * No listeners were set, so unbinding has nothing to undo and the fields stay assigned.
     */
    public void unbind() {
    }

}
