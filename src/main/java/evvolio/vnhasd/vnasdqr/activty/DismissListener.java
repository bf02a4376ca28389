package evvolio.vnhasd.vnasdqr.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b_2;

/**
 * Shared stateless handler that only closes the dialog, used for cancel buttons.
 */
final class DismissListener implements b_2.b_3 {
    static final DismissListener instance = new DismissListener();

    @Override
    public final void a(QMUIDialog qmuiDialog, int index) {
        qmuiDialog.dismiss();
    }
}
