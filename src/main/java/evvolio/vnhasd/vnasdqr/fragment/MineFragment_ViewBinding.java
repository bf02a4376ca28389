/*
 * Connects MineFragment to its inflated layout: it finds each view by raw id, stores four of them
 * into the fragment's fields and routes seven click targets to the single viewClick method.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Must run on the UI thread because it reads and changes views; a required id missing from
   * source makes ButterKnife throw, and the quoted text names the field or method in that error.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, 2131231464, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // The notice icon is both a field and a click target, so one lookup is cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, 2131231260, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, 2131231260, "field 'qib_user_notice'", ImageView.class);
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.clAdvice = Utils.findRequiredViewAsType(source, 2131230865, "field 'clAdvice'", ConstraintLayout.class);
    target.etDes = Utils.findRequiredViewAsType(source, 2131230936, "field 'etDes'", EditText.class);
    // From here on the views are click-only: none is stored, and each just forwards to viewClick,
    // which tells them apart by id.
    view = Utils.findRequiredView(source, 2131231241, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231255, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231259, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231539, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231248, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231258, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
