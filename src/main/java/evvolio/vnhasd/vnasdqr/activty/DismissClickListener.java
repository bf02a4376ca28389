/*
 * Cancel-button handler for a ruler dialog: it only dismisses the dialog, so no value is passed
 * back.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
   final Dialog dialog;

   DismissClickListener(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      this.dialog.dismiss();
   }
}
