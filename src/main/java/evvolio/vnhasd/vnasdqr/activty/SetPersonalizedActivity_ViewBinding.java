/*
 * Binds the settings screen: the top bar by id, and the switch view. The switch is looked up once,
 * cast to ImageView for the field, and given a debounced listener that calls viewClick. A missing
 * id or a view of another type fails with an exception naming the field.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;

public class SetPersonalizedActivity_ViewBinding implements Unbinder {

  @UiThread
  public SetPersonalizedActivity_ViewBinding(SetPersonalizedActivity target, View view) {
    target.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    View view2;
    // The root parameter is reused to hold the switch view, so the top bar must be bound before
    // this line overwrites it.
    view = Utils.findRequiredView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
    target.qibPersonalizedAd = Utils.castView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
    view2 = view;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
