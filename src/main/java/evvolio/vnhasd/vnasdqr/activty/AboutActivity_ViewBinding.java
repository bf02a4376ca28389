/*
 * Wires an AboutActivity to its inflated layout. It looks up the top bar and version text by id
 * and stores them in the activity's fields. It then gives each of the four clickable rows a
 * listener that forwards the clicked view to the activity's onClick, which switches on the view
 * id.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;

public class AboutActivity_ViewBinding implements Unbinder {

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {

        // Each lookup fails at once, with an error naming the field or method, if the id is absent
        // from the layout.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.more_service, "method 'onClick'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a fast double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onClick(param1View);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_privacy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onClick(param1View);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_icp2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onClick(param1View);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_icp1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onClick(param1View);
            }
        });
    }

    /**
     * Nothing is released here, and the activity's fields keep their views.
     */
    public void unbind() {}
}
