/*
 * Only dismisses the dialog, so OldActivity stays open after the same-network notice.
 */
package evvolio.vnhasd.vnasdqr.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object OldDismissListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
