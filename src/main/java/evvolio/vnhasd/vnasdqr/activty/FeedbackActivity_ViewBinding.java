/*
 * Wires FeedbackActivity's fields and click handling from the given root view. The picture box is
 * both a field and a click target, so it is found once as a plain view, cast for the field and
 * given a listener. The submit button is only a click target. Both clicks go through
 * DebouncingOnClickListener to onViewClick, which dispatches on the view id. A missing id or wrong
 * view type fails at construction.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.editDes = Utils.findRequiredViewAsType(view, R.id.edit_des, "field 'editDes'", EditText.class);
        activity.editPhone =Utils.findRequiredViewAsType(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
        // Found once and reused, so the cast field and the click listener refer to the same view.
        View view2 = Utils.findRequiredView(view, R.id.qiv_choice, "field 'qivChoice' and method 'onViewClick'");
        activity.qivChoice = Utils.castView(view2, R.id.qiv_choice, "field 'qivChoice'", QMUIRadiusImageView2.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClick(view);
            }
        });
        // The submit button has no field, so only its click is wired.
        Utils.findRequiredView(view, R.id.btn_submit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClick(view);
            }
        });
    }

    public void unbind() {
    }
}
