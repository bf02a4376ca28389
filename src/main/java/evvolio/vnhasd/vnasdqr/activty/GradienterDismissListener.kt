/*
 * Only dismisses the dialog, so GradienterActivity stays open after its missing-sensor notice.
 */
package evvolio.vnhasd.vnasdqr.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object GradienterDismissListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
