/*
 * Wires SettingFragment's layout by raw ids: it fills topBar and qib_user_notice and routes four
 * click targets to viewClick.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    // A required id absent from source throws, naming the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, 2131231473, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // One lookup serves both the field and the listener, since initViews reads the icon and a
    // click toggles it.
    view = Utils.findRequiredView(source, 2131231260, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, 2131231260, "field 'qib_user_notice'", ImageView.class);
    // Debounced: a click right after the previous one does not reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The remaining ids are click-only, and viewClick needs a matching case for each or the tap is
    // ignored.
    view = Utils.findRequiredView(source, 2131230955, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231213, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231067, "method 'viewClick'");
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
