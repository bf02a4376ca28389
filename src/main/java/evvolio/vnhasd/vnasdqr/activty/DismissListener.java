/*
 * Dialog action listener that only dismisses its dialog; callers share the single static instance
 * since it holds no state.
 */
package evvolio.vnhasd.vnasdqr.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissListener implements QMUIDialogAction.ActionListener {
    static final DismissListener instance = new DismissListener();

    @Override
    public final void onClick(QMUIDialog qmuiDialog, int index) {
        qmuiDialog.dismiss();
    }
}
