/*
 * Binds Tool2Fragment's frame container and five image views to views found by id in the given
 * source view, assigning each one, already cast, to a field of the target.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Tool2Fragment_ViewBinding implements Unbinder {
  /**
   * Each findRequiredViewAsType call throws rather than returning null when its id is absent, and
   * the quoted string names the field in that error, so every field is set once the constructor
   * returns.
   */
  @UiThread
  public Tool2Fragment_ViewBinding(Tool2Fragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, 2131230969, "field 'flFeed'", FrameLayout.class);
    target.qib1 = Utils.findRequiredViewAsType(source, 2131231228, "field 'qib1'", ImageView.class);
    target.qib2 = Utils.findRequiredViewAsType(source, 2131231229, "field 'qib2'", ImageView.class);
    target.qib3 = Utils.findRequiredViewAsType(source, 2131231230, "field 'qib3'", ImageView.class);
    target.qib4 = Utils.findRequiredViewAsType(source, 2131231231, "field 'qib4'", ImageView.class);
    target.qib5 = Utils.findRequiredViewAsType(source, 2131231232, "field 'qib5'", ImageView.class);
  }

  public void unbind() {
  }
}
