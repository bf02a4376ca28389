/*
 * Robolectric tests for the password book. PasswordActivtiy lists PasswordInfo rows stored through
 * LitePal. AddMimaActivity checks an account and a password and saves them; when started with
 * extra type 1, it sends them to Rdewactivity instead of saving. The click, next, start and
 * withText helpers come from ScreensTest. Several assertions read the LitePal table directly, so
 * the expected list positions follow the order in which rows were saved.
 */
package evvolio.vnhasd.vnasdqr;

import static evvolio.vnhasd.vnasdqr.ScreensTest.click;
import static evvolio.vnhasd.vnasdqr.ScreensTest.next;
import static evvolio.vnhasd.vnasdqr.ScreensTest.start;
import static evvolio.vnhasd.vnasdqr.ScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import evvolio.vnhasd.vnasdqr.activty.AddMimaActivity;
import evvolio.vnhasd.vnasdqr.activty.PasswordActivtiy;
import evvolio.vnhasd.vnasdqr.activty.Rdewactivity;
import evvolio.vnhasd.vnasdqr.entity.PasswordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Fills both fields, then clicks the view whose id is R.drawable.ic_save, which is where the
     * save action listens.
     */
    private static void fill(AddMimaActivity adder, String account, String password) {
        ((EditText) adder.findViewById(R.id.etZhanghao)).setText(account);
        ((EditText) adder.findViewById(R.id.etMima)).setText(password);
        click(adder.findViewById(R.drawable.ic_save));
    }

    private static View row(RecyclerView list, int position, int child) {
        // Idling first lets the adapter bind its rows; findViewHolderForAdapterPosition returns
        // null for an unbound position.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(child);
    }

    @Test
    public void bookListsAddsCopiesAndDeletesAfterConfirm() {
        PasswordInfo saved = new PasswordInfo();
        saved.setName("qq");
        saved.setPsw("123");
        // The only saved row, so it must appear at position 0 when the book opens.
        saved.save();
        ActivityController<PasswordActivtiy> controller = Robolectric.buildActivity(PasswordActivtiy.class).setup();
        PasswordActivtiy book = controller.get();
        RecyclerView list = book.findViewById(R.id.list);
        assertEquals("qq", ((TextView) row(list, 0, R.id.name_tv)).getText().toString());

        click(book.findViewById(R.drawable.icon_add));
        AddMimaActivity adder = start(AddMimaActivity.class, next(book));
        // An account of one space is rejected like an empty one, so the account must be trimmed
        // before the check.
        fill(adder, " ", "456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        fill(adder, "wx", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Each failed check leaves the add screen open; only a valid save finishes it.
        assertFalse(adder.isFinishing());
        fill(adder, "wx", "456");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(adder.isFinishing());
        // Pausing and resuming makes the book reload from the database; the new "wx" row follows
        // "qq" at position 1.
        controller.pause().resume();
        assertEquals("wx", ((TextView) row(list, 1, R.id.name_tv)).getText().toString());

        click(row(list, 1, R.id.copy_iv));
        ClipboardManager clipboard = (ClipboardManager) book.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the password, not the account name, on the clipboard.
        assertEquals("456", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Deleting "qq" at position 0 only asks for confirmation; the row goes only after the
        // dialog's confirm button is clicked.
        click(row(list, 0, R.id.delete_iv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(withText(confirm.getWindow().getDecorView(), "确定要删除吗？") != null);
        click(withText(confirm.getWindow().getDecorView(), "确定"));
        // One row is left in the table and in the adapter, and "wx" has moved up to position 0.
        assertEquals(1, LitePal.findAll(PasswordInfo.class).size());
        assertEquals("wx", ((TextView) row(list, 0, R.id.name_tv)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void addWithTypeOneHandsTheEntryToRdewInsteadOfSaving() {
        AddMimaActivity adder = start(AddMimaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddMimaActivity.class).putExtra("type", 1));
        fill(adder, "wx", "456");
        Intent handed = next(adder);
        assertEquals(Rdewactivity.class.getName(), handed.getComponent().getClassName());
        // The extra joins both labels and values with no separator between the account and the
        // password parts.
        assertEquals("账号：wx密码：456", handed.getStringExtra("address"));
        // With type 1 nothing is written to the database.
        assertTrue(LitePal.findAll(PasswordInfo.class).isEmpty());
    }
}
