/*
 * Robolectric tests for MainActivity's tab at index 3, whose CalenderFragment page shows a month
 * grid (view cc) and a list of saved TargetModel rows (view rv), and for TargetActivity, the form
 * that adds or edits a target. travelTab must run first: it sets main and page, which rows, text,
 * tapCell and openForm all read. Targets are saved through LitePal before the page is built, so
 * the page reads them when it loads. The form test checks the blocked-word dialogs and the
 * empty-field toasts, then the list after the main activity resumes.
 */
package evvolio.vnhasd.vnasdqr;

import static evvolio.vnhasd.vnasdqr.ScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import evvolio.vnhasd.vnasdqr.activty.TargetActivity;
import evvolio.vnhasd.vnasdqr.entity.TargetModel;
import evvolio.vnhasd.vnasdqr.fragment.CalenderFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TravelTest {
    private ActivityController<MainActivity> main;
    private View page;

    /** Opens the 出行 tab of MainActivity and returns its page. */
    private View travelTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((QMUITabSegment) main.get().findViewById(R.id.topTab)).selectTab(3);
        // Runs the pending tab switch so the fragment exists and has a view before the search
        // below.
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // If no CalenderFragment is found, page stays null and every helper below fails on it.
            if (f instanceof CalenderFragment) page = f.requireView();
        }
        return page;
    }

    private static TargetModel target(String date, String title) {
        TargetModel t = new TargetModel();
        t.setDate(date);
        t.setTitle(title);
        t.save();
        return t;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The list's rows as their title texts, or the empty view's text. */
    private List<String> rows() {
        RecyclerView rv = page.findViewById(R.id.rv);
        // The RecyclerView has children only after a measure and layout pass, so without these two
        // calls getChildCount would be 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.title);
            // A row with no R.id.title view is read from its first child; that is how the empty
            // view's "暂无数据" is returned.
            rows.add((title != null ? title : (TextView) ((ViewGroup) rv.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return rows;
    }

    private void tapCell(int row, int column) {
        View cc = page.findViewById(R.id.cc);
        // The view is split into 7 columns and 7 rows, and the first row band is skipped. For a
        // 480 by 700 view, row 5 and column 6 give x = 6.5·480/7 ≈ 445.7 and y = 6.5·100 = 650.
        float x = (column + 0.5f) * cc.getWidth() / 7, y = (row + 1.5f) * cc.getHeight() / 7;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, with no DOWN before it, and the test expects that alone to
        // pick the day.
        cc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickedDayShowsItsTargetsAndMarks() {
        LocalDate today = new LocalDate(), first = today.withDayOfMonth(1);
        // Joda numbers Monday 1 to Sunday 7, so % 7 steps back to the Sunday on or before the 1st.
        // If the 1st is a Sunday, it steps back 0 days. Adding 41 days gives the 42nd cell, which
        // is row 5, column 6.
        LocalDate lastCell = first.minusDays(first.getDayOfWeek() % 7).plusDays(41);
        target(today.toString("yyyy-MM-dd"), "A");
        target(today.toString("yyyy-MM-dd"), "B");
        target(lastCell.toString("yyyy-MM-dd"), "C");
        travelTab();
        assertEquals(today.toString("yyyy年MM月dd日"), text(R.id.tv_date));
        // The list is expected in the reverse of the save order.
        assertEquals(List.of("运动主题：B", "运动主题：A"), rows());

        List<Integer> marks = new ArrayList<>();
        // This canvas draws nothing and records the paint colour of each "笔记" label that the grid
        // draws.
        page.findViewById(R.id.cc).draw(new Canvas(Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.equals("笔记")) marks.add(paint.getColor());
            }
        });
        // The three targets fall on two days, so the grid draws one mark per day, not one per
        // target.
        assertEquals(2, marks.size());
        assertTrue(marks.contains(Color.RED));

        // Row 5, column 6 is lastCell.
        tapCell(5, 6);
        assertEquals(lastCell.toString("yyyy年MM月dd日"), text(R.id.tv_date));
        assertEquals(List.of("运动主题：C"), rows());
        // This is the day before lastCell, which has no target.
        tapCell(5, 5);
        assertEquals(List.of("暂无数据"), rows());
    }

    private TargetActivity openForm(View button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // The activity is built from the intent MainActivity started, so it gets the same extras
        // as the real start.
        return Robolectric.buildActivity(TargetActivity.class, next).setup().get();
    }

    private static void type(TargetActivity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /** Saves with a blocked word in the title, then in the content: the tip shows and nothing is saved. */
    private static void assertBlocked(TargetActivity form, int id, String value) {
        type(form, id, value);
        form.findViewById(R.id.top_bar_action_id).performClick();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "输入有误,敏感词汇"));
        // The form stays open, so the blocked word stopped the save.
        assertFalse(form.isFinishing());
        type(form, id, "");
    }

    @Test
    public void addThenEditTarget() {
        travelTab();
        TargetActivity form = openForm(page.findViewById(R.id.qib_add));
        // Only the title is filled here, yet the blocked-word dialog shows, so the word check
        // comes before the empty-field checks.
        assertBlocked(form, R.id.etTitle, "去赌博");
        int[] ids = {R.id.etTitle, R.id.etPlace, R.id.etTime, R.id.etMan, R.id.etNow};
        String[] toasts = {"未输入出行主题", "未输入出行地点", "未输入出行时长", "未设置目标步数", "未填入当前步数"};
        // Each save with field i still empty must give toast i; for example, the first press gives
        // "未输入出行主题". Filling field i then moves the check to the next field.
        for (int i = 0; i < ids.length; i++) {
            form.findViewById(R.id.top_bar_action_id).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(form, ids[i], "登山");
        }
        assertBlocked(form, R.id.etContent, "诈骗");
        form.findViewById(R.id.top_bar_action_id).performClick();
        assertTrue(form.isFinishing());
        // The new row is expected only after the main activity goes through pause and resume.
        main.pause().resume();
        assertEquals(List.of("运动主题：登山"), rows());

        form = openForm(((RecyclerView) page.findViewById(R.id.rv)).getChildAt(0));
        assertEquals("登山", ((EditText) form.findViewById(R.id.etTitle)).getText().toString());
        type(form, R.id.etTitle, "徒步");
        form.findViewById(R.id.top_bar_action_id).performClick();
        main.pause().resume();
        assertEquals(List.of("运动主题：徒步"), rows());
        // Editing changed the stored target rather than adding a second one.
        assertEquals(1, LitePal.findAll(TargetModel.class).size());
    }
}
