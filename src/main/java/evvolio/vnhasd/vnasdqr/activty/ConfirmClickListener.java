/*
 * Confirm-button handler for a ruler dialog. It dismisses the dialog, then passes the ruler's
 * current scale to the callback, which updates the caller's value.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.app.Dialog;
import android.view.View;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.view.RulerView;

import kotlin.jvm.functions.Function1;

final class ConfirmClickListener implements View.OnClickListener {
   final Dialog dialog;
   final Function1 callback;

   ConfirmClickListener(Dialog dialog, Function1 callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   @Override
   public final void onClick(View it) {
      this.dialog.dismiss();
      this.callback.invoke(((RulerView)this.dialog.findViewById(R.id.ruler_view)).getCurrentScale());
   }
}
