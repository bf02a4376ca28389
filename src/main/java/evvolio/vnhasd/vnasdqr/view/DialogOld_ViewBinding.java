/*
 * Connects three views of DialogOld's content, found by id in the source view, to
 * DialogOld.onClick. Each gets a DebouncingOnClickListener, which ignores further clicks until the
 * main thread has moved past the current one, so a fast double tap reports only one option.
 */
package evvolio.vnhasd.vnasdqr.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogOld_ViewBinding implements Unbinder {
  @UiThread
  public DialogOld_ViewBinding(final DialogOld target, View source) {
    // One local is reused for all three lookups; findRequiredView throws when an id is absent, so
    // setOnClickListener never gets null.
    View view;
    view = Utils.findRequiredView(source, 2131231250, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231261, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231242, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  public void unbind() {
  }
}
