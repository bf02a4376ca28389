/*
 * Fills ToolFragment's topBar, qib1 and flFeed fields from the given source view with one required
 * lookup each. The class token casts each view, and a missing id throws with the quoted field name
 * rather than leaving a field null.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ToolFragment_ViewBinding implements Unbinder {
  @UiThread
  public ToolFragment_ViewBinding(ToolFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, 2131231464, "field 'topBar'", QMUITopBarLayout.class);
    target.qib1 = Utils.findRequiredViewAsType(source, 2131231228, "field 'qib1'", TextView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, 2131230969, "field 'flFeed'", FrameLayout.class);
  }

  public void unbind() {
  }
}
