/*
 * Finds each view bound in CalenderFragment by id in the inflated layout and stores it in the
 * matching field. findRequiredViewAsType throws if an id is missing or the view has a different
 * type. The quoted field names appear in those error messages.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.necer.calendar.Miui10Calendar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;

public class CalenderFragment_ViewBinding implements Unbinder {

    @UiThread
    public CalenderFragment_ViewBinding(CalenderFragment target, View view) {
        target.miui10Calendar = Utils.findRequiredViewAsType(view, R.id.cc, "field 'miui10Calendar'", Miui10Calendar.class);
        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.qibAdd = Utils.findRequiredViewAsType(view, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    public void unbind() {
    }
}
