package evvolio.vnhasd.vnasdqr.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b_2;

/**
 * Shared stateless listener that only dismisses its dialog; one instance is used everywhere.
 */
final class DismissClickListener implements b_2.b_3 {
    public static final DismissClickListener INSTANCE;

    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    static {
        DismissClickListener instance = new DismissClickListener();
        INSTANCE = instance;
    }
}
