/*
 * A shared, stateless dialog action that only dismisses its dialog, used as a cancel button.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissClickListener implements QMUIDialogAction.ActionListener {
    public static final DismissClickListener INSTANCE;

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    static {
        INSTANCE = new DismissClickListener();
    }
}
