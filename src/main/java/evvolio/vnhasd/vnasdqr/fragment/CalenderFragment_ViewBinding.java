package evvolio.vnhasd.vnasdqr.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.necer.calendar.Miui10Calendar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;

public class CalenderFragment_ViewBinding implements Unbinder {

    /**
     * Binds views by id; each lookup fails if its view is missing or of another type.
     */
    @UiThread
    public CalenderFragment_ViewBinding(CalenderFragment target, View view) {
        target.miui10Calendar = c_2.c(view, R.id.cc, "field 'miui10Calendar'", Miui10Calendar.class);
        target.tvDate = c_2.c(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.qibAdd = c_2.c(view, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.rv = c_2.c(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.topBar = c_2.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }
}
