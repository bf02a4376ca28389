package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity activity, View view) {
        activity.topBar = c_2.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.editDes = c_2.c(view, R.id.edit_des, "field 'editDes'", EditText.class);
        activity.editPhone =c_2.c(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
        // The choice image is both a bound field and a click target, and its clicks go to
        // onViewClick like the submit button's.
        View view2 = c_2.b(view, R.id.qiv_choice, "field 'qivChoice' and method 'onViewClick'");
        activity.qivChoice = c_2.a(view2, R.id.qiv_choice, "field 'qivChoice'", QMUIRadiusImageView2.class);
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                activity.onViewClick(view);
            }
        });
        // The submit button is not kept as a field; only its click is wired.
        c_2.b(view, R.id.btn_submit, "method 'onViewClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                activity.onViewClick(view);
            }
        });
    }
}
