/*
 * A stateless dialog action, shared through INSTANCE, whose only effect on a click is to dismiss
 * the dialog passed in.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissListener implements QMUIDialogAction.ActionListener {
    public static final DismissListener INSTANCE = new DismissListener();
    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
