/*
 * Wires Tab2Frament's layout: four views go into fields, and the scan and start buttons are stored
 * and routed to onClick.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import evvolio.vnhasd.vnasdqr.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament_ViewBinding implements Unbinder {
  @UiThread
  public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
    // Each required lookup throws if its id is missing from source, naming the field.
    target.topBar = Utils.findRequiredViewAsType(source, 2131231464, "field 'topBar'", QMUITopBarLayout.class);
    target.ip = Utils.findRequiredViewAsType(source, 2131230937, "field 'ip'", EditText.class);
    target.etMac = Utils.findRequiredViewAsType(source, 2131230938, "field 'etMac'", EditText.class);
    target.list1 = Utils.findRequiredViewAsType(source, 2131231075, "field 'list1'", RecyclerView.class);
    View view;
    // onAdClosed compares the stored id with R.id.scan, so this literal must equal that constant
    // or a scan tap never runs its branch.
    view = Utils.findRequiredView(source, 2131231358, "field 'scan' and method 'onClick'");
    target.scan = Utils.castView(view, 2131231358, "field 'scan'", QMUIAlphaTextView.class);
    // Debounced, so a quick second tap does not call onClick again and request another ad.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id must equal the id used in Tab2Frament.onAdClosed.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", QMUIAlphaTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
