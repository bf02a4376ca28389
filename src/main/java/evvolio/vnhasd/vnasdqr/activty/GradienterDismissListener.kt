package evvolio.vnhasd.vnasdqr.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b_2

/**
 * This only closes the dialog. The activity stays open with no sensor updates.
 */
internal object GradienterDismissListener : b_2.b_3 {
    override fun a(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
