/*
 * Finds HcFragment's banner container and its two image buttons by id in the inflated layout and
 * stores them in the fragment's fields. It throws if any id is missing or the view has another
 * type.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evvolio.vnhasd.vnasdqr.R;

public class HcFragment_ViewBinding implements Unbinder {

    @UiThread
    public HcFragment_ViewBinding(HcFragment target, View view) {
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.qib1 = Utils.findRequiredViewAsType(view, R.id.qib1, "field 'qib1'", ImageView.class);
        target.qib2 = Utils.findRequiredViewAsType(view, R.id.qib2, "field 'qib2'", ImageView.class);
    }

    public void unbind() {
    }
}
