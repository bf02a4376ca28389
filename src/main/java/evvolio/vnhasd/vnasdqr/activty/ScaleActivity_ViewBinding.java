/*
 * Wires the converter screen. Each field in ScaleActivity is filled from the given root view by id
 * and type. The delete, clear and convert buttons all route to its single onClick, which tells
 * them apart by view id. Every lookup is required, so a missing id or a wrong view type fails with
 * an exception naming the field or method.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;

public class ScaleActivity_ViewBinding implements Unbinder {

  @UiThread
  public ScaleActivity_ViewBinding(ScaleActivity target, View view) {
    target.bannerView = Utils.findRequiredViewAsType(view, R.id.banner_view, "field 'bannerView'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.two = Utils.findRequiredViewAsType(view, R.id.two, "field 'two'", EditText.class);
    target.ten = Utils.findRequiredViewAsType(view, R.id.ten, "field 'ten'", EditText.class);
    target.eight = Utils.findRequiredViewAsType(view, R.id.eight, "field 'eight'", EditText.class);
    target.sixteen = Utils.findRequiredViewAsType(view, R.id.sixteen, "field 'sixteen'", EditText.class);
    // The debouncing listener ignores further clicks until the main thread has processed the
    // first, so one tap converts or deletes once.
    Utils.findRequiredView(view, R.id.del, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(view, R.id.clear, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(view, R.id.convert, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases nothing: the target keeps its view references and listeners after unbinding.
   */
  @Override
  public void unbind() {
  }
}
