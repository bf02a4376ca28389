/*
 * Wires SetFragment's layout by raw ids: it fills the topBar field and sends five click targets to
 * viewClick.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SetFragment_ViewBinding implements Unbinder {
  @UiThread
  public SetFragment_ViewBinding(SetFragment target, View source) {
    // A required view missing from source throws, with the quoted text naming the field or method.
    target.topBar = Utils.findRequiredViewAsType(source, 2131231464, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // These literals must equal the R.id constants SetFragment switches on; a literal that matches
    // no case falls to default and does nothing.
    view = Utils.findRequiredView(source, 2131231249, "method 'viewClick'");
    // Each listener is debounced, so a second click right after the first is dropped before it
    // reaches viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231233, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231256, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231234, "method 'viewClick'");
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
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
