/*
 * Posted to a ruler dialog's view to set it up when it runs. With showUnit set, it switches the
 * ruler to cm with a maximum of 300. Whether or not showUnit is set, it then animates the ruler to
 * the starting value.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.app.Dialog;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.view.RulerView;

final class ScaleInitRunnable implements Runnable {
   final boolean showUnit;
   final Dialog dialog;
   final float initValue;

   ScaleInitRunnable(boolean showUnit, Dialog dialog, float initValue) {
      this.showUnit = showUnit;
      this.dialog = dialog;
      this.initValue = initValue;
   }

   @Override
   public final void run() {
      if (this.showUnit) {
         ((RulerView)this.dialog.findViewById(R.id.ruler_view)).setUnit("cm");
         ((RulerView)this.dialog.findViewById(R.id.ruler_view)).setMaxScale(300);
      }

      ((RulerView)this.dialog.findViewById(R.id.ruler_view)).animateToScale(this.initValue);
   }
}
