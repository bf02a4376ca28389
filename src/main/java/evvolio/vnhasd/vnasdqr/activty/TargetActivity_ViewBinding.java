/*
 * Looks up the seven views of TargetActivity's layout by id and stores them in the target's
 * fields. ButterKnife throws, naming the field, when an id is missing or its view has another
 * type.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;

/**
 * Binds the six input fields and the top bar of TargetActivity.
 */
public class TargetActivity_ViewBinding implements Unbinder {

  @UiThread
  public TargetActivity_ViewBinding(TargetActivity target, View view) {
    // The description string is used only in the error message when this id is not found.
    target.etTitle = Utils.findRequiredViewAsType(view, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etPlace = Utils.findRequiredViewAsType(view, R.id.etPlace, "field 'etPlace'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(view, R.id.etTime, "field 'etTime'", EditText.class);
    target.etMan = Utils.findRequiredViewAsType(view, R.id.etMan, "field 'etMan'", EditText.class);
    target.etNow = Utils.findRequiredViewAsType(view, R.id.etNow, "field 'etNow'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", EditText.class);
    target.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
  }

  /**
   * Nothing is released here, and the target's fields stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
