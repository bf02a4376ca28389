/*
 * Drives the diary screens end to end under Robolectric with LitePal storage: MainActivity's Home
 * tab, BodyIndexActivity, CaloriesActivity and its category tabs, CaloriesSearchActivity and
 * YourCaloriesActivity. Each test seeds RecordModel rows or the "BodyIndex" preferences, starts
 * Home, and opens a screen through a Home button the way Home starts it for a result. It then acts
 * on that screen, hands the result back, and reads Home's texts and list rows. idle waits for
 * loads that finish off the main thread by pumping the looper in 20 ms sleeps until a condition
 * holds.
 */
package evvolio.vnhasd.vnasdqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daivd.chart.core.BarChart;
import com.daivd.chart.data.ChartData;
import com.flyco.tablayout.SlidingTabLayout;

import evvolio.vnhasd.vnasdqr.activty.BodyIndexActivity;
import evvolio.vnhasd.vnasdqr.activty.CaloriesActivity;
import evvolio.vnhasd.vnasdqr.activty.CaloriesSearchActivity;
import evvolio.vnhasd.vnasdqr.activty.YourCaloriesActivity;
import evvolio.vnhasd.vnasdqr.adapter.CaloriesAdapter;
import evvolio.vnhasd.vnasdqr.data.CalorieDao;
import evvolio.vnhasd.vnasdqr.entity.CaloriesModel;
import evvolio.vnhasd.vnasdqr.entity.RecordModel;
import evvolio.vnhasd.vnasdqr.fragment.HomeFragment;
import evvolio.vnhasd.vnasdqr.view.RulerView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * This is today's date in the same yyyy-MM-dd form the records are saved with, fixed once when
     * the class loads.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    private MainActivity main;
    private View home;
    /**
     * open keeps the last start Home asked for, so back can return the result to that same
     * request.
     */
    private ShadowActivity.IntentForResult started;

    /** Starts MainActivity and returns the Home tab's page once its first list load is in. */
    private View home() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the root view of whichever added fragment is a HomeFragment; home stays null if
        // there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = f.requireView();
        }
        // A condition that is never true makes idle run all 100 rounds, about 2 seconds, which
        // gives the first load time to land.
        idle(() -> false);
        return home;
    }

    private static void idle(BooleanSupplier done) throws InterruptedException {
        // The loop gives up after 100 rounds without failing and leaves the caller's assertion to
        // report the miss. The sleep lets background threads post their results.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last pump delivers anything posted during the final sleep.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Saves straight into LitePal. The tests pair flag food with a meal type, and flag motion with
     * type motion.
     */
    private static RecordModel record(String flag, String type, String name, int calories, String time) {
        RecordModel r = new RecordModel();
        r.setFlag(flag);
        r.setType(type);
        r.setName(name);
        r.setCalories(calories);
        r.setTime(time);
        r.save();
        return r;
    }

    private String text(View root, int id) {
        TextView tv = root.findViewById(id);
        // Hidden or gone views read as empty, which is how the first test sees that
        // tv_lunch_ingestion is not shown.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    /** The Home list's rows as header or name texts. */
    private List<String> rows() {
        RecyclerView rv = home.findViewById(R.id.recycler_home);
        List<String> rows = new ArrayList<>();
        // Only children currently laid out are read, so a long list yields just its visible rows.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_name);
            // Rows that have tv_name are records; other rows are headers and are read from
            // tv_empty.
            rows.add((t != null ? t : (TextView) rv.getChildAt(i).findViewById(R.id.tv_empty)).getText().toString());
        }
        return rows;
    }

    /** Clicks the view showing exactly this text in the latest dialog. */
    private static void clickInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the clickable view that shows exactly this text. */
    private static void tap(View root, String text) {
        // find returns null when no view shows the text, so a wrong text fails in the loop below
        // with NullPointerException.
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills the latest dialog's fields (id, text, ...) and confirms it. */
    private static void confirm(Object... fields) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The arguments alternate an Integer id and a String value. For example,
        // confirm(R.id.name, "跳舞") fills one field, and confirm() with no arguments just presses
        // confirm.
        for (int i = 0; i < fields.length; i += 2) ((EditText) d.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        // Dialog_Confirm is the confirm button id these dialogs share.
        d.findViewById(R.id.Dialog_Confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a Home button (the ad stand-in closes at once) and starts the screen Home asks for. */
    private <T extends Activity> T open(int button, Class<T> type) {
        home.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric records the start instead of performing it, so the test builds the activity
        // itself from the same intent.
        started = shadowOf(main).getNextStartedActivityForResult();
        // This fails when the button asked for a different screen.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Leaves a screen Home started and hands its result back to Home. */
    private void back(Activity a) {
        a.finish();
        // finish alone delivers nothing under Robolectric; receiveResult passes the result code
        // and intent to Home's onActivityResult.
        shadowOf(main).receiveResult(started.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The list of the CaloriesActivity tab for this category. */
    private static RecyclerView tab(FragmentActivity a, String category) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matches each fragment's "category" argument; requireArguments throws
            // IllegalStateException for a fragment with no arguments. The method returns null when
            // no tab has the category.
            if (category.equals(f.requireArguments().getString("category"))) return f.requireView().findViewById(R.id.recycler_calories);
        }
        return null;
    }

    /** A calories list's rows as "name content", or the header's text. */
    private static List<String> items(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.item_calories_tv), header = rv.getChildAt(i).findViewById(R.id.tv_item);
            // Rows with item_calories_tv are entries, read as the name plus item_calories_tv_2.
            // Other rows are headers read from tv_item, such as "添加运动".
            rows.add(name == null ? header.getText().toString() : name.getText() + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.item_calories_tv_2)).getText());
        }
        return rows;
    }

    private static View find(View v, Object text) {
        // text is either a String, which matches a TextView's exact text, or a Class, which
        // matches by type as the NumberPicker lookup does. The search is depth-first and returns
        // the first match or null.
        if (text instanceof String ? v instanceof TextView && text.equals(((TextView) v).getText().toString()) : ((Class<?>) text).isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void homeShowsBodyIndexAndTodaysMealsAndDeletesARecord() throws Exception {
        // Body data must be in the preferences before MainActivity starts, because Home computes
        // its figures from them when it loads.
        RuntimeEnvironment.getApplication().getSharedPreferences("BodyIndex", 0).edit().putInt("Age", 30).putFloat("Height", 175)
                .putFloat("Weight", 70).putFloat("WeightIdeal", 31.26f).putString("Display", "减重瘦身").commit();
        record("food", "breakfast", "米饭", 174, TODAY);
        record("food", "breakfast", "鸡蛋", 72, TODAY);
        // This lunch is dated in the past, so it stays out of today's rows, and tv_lunch_ingestion
        // is hidden.
        record("food", "lunch", "面条", 500, "2020-01-01");
        RecordModel run = record("motion", "motion", "慢跑", 300, TODAY);
        home();
        // Five rows are expected: the breakfast and motion headers plus today's three records.
        idle(() -> rows().size() == 5);
        assertEquals("62.5|22.9|18.2%|1696千卡|1729千卡|减重瘦身", text(home, R.id.tv_weight1) + text(home, R.id.tv_weight2) + "|"
                + text(home, R.id.tv_bmi) + "|" + text(home, R.id.tv_body_fat_ratio) + "|" + text(home, R.id.tv_basal_metabolism) + "|"
                + text(home, R.id.tv_intake) + "|" + text(home, R.id.tv_display));
        // 246 is 174 + 72 from today's two breakfasts.
        assertEquals("246千卡||今天约消耗300卡", text(home, R.id.tv_breakfast_ingestion) + "|" + text(home, R.id.tv_lunch_ingestion) + "|" + text(home, R.id.tv_motion_consume));
        assertEquals("[早餐, 米饭, 鸡蛋, 运动, 慢跑]", rows().toString());

        RecyclerView rv = home.findViewById(R.id.recycler_home);
        // Child 4 is the 慢跑 row, the last of the five.
        rv.getChildAt(4).findViewById(R.id.record_delete).performClick();
        ShadowLooper.idleMainLooper();
        clickInDialog("确定");
        // The motion header goes away with its only record, which leaves three rows.
        idle(() -> rows().size() == 3);
        assertEquals("[早餐, 米饭, 鸡蛋]", rows().toString());
        // The record is gone from LitePal as well, and the motion text is hidden.
        assertEquals(null, LitePal.where("id=?", String.valueOf(run.getId())).findFirst(RecordModel.class));
        assertEquals("", text(home, R.id.tv_motion_consume));
    }

    /** Opens a ruler field's dialog, lets it draw its frames, drags it by dx pixels and confirms. */
    private static void ruler(View field, float dx) {
        field.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View ruler = d.findViewById(R.id.ruler_view);
        frames(d);
        if (dx != 0) {
            // The drag starts at 200 px and moves dx/2 then dx at 50 ms steps. It then holds still
            // for 900 ms before lifting, so the release carries little speed.
            float x = 200;
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x + dx / 2, 10, 0));
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, x + dx, 10, 0));
            // Frames after the drag give the ruler time to finish moving before its value is
            // confirmed.
            frames(d);
        }
        d.findViewById(R.id.qtv_sure).performClick();
    }

    private static void frames(Dialog d) {
        // Twenty draws, each followed by 50 ms of looper time, make 1 s in all, so a view that
        // advances its scroll while drawing gets frames to move through.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            d.getWindow().getDecorView().draw(canvas);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void bodyIndexEditsRecomputeAndSaveToHome() throws Exception {
        home();
        BodyIndexActivity body = open(R.id.btn_body_index, BodyIndexActivity.class);
        View b = body.getWindow().getDecorView();
        // With no saved preferences, the screen starts with rb_sex1 and rb_coefficient12 checked.
        assertTrue(((RadioButton) b.findViewById(R.id.rb_sex1)).isChecked() && ((RadioButton) b.findViewById(R.id.rb_coefficient12)).isChecked());
        assertEquals("19.5|11.3%|1429千卡", text(b, R.id.tv_bmi) + "|" + text(b, R.id.tv_body_fat_ratio) + "|" + text(b, R.id.tv_basal_metabolism));
        b.findViewById(R.id.rb_sex0).performClick();
        b.findViewById(R.id.tv_age).performClick();
        ((NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class)).setValue(29);
        clickInDialog("确定");
        // A dx of 0 opens and confirms the height ruler without moving it, so its starting value,
        // 160.0cm in the assertion below, is kept.
        ruler(b.findViewById(R.id.tv_height), 0);
        // A 240 px drag to the left moves the weight ruler to 52.0kg, as the assertion below
        // reads.
        ruler(b.findViewById(R.id.tv_weight), -240);
        b.findViewById(R.id.rb_coefficient16).performClick();
        assertEquals("30|160.0cm|52.0kg|20.3|25.9%|1301千卡", text(b, R.id.tv_age) + "|" + text(b, R.id.tv_height) + "|" + text(b, R.id.tv_weight) + "|"
                + text(b, R.id.tv_bmi) + "|" + text(b, R.id.tv_body_fat_ratio) + "|" + text(b, R.id.tv_basal_metabolism));
        b.findViewById(R.id.topbar_right_save_button).performClick();
        // Saving finishes the screen, and back then returns its result to Home, whose figures
        // switch to the saved ones.
        assertTrue(body.isFinishing());
        back(body);
        assertEquals("90.0|20.3|25.9%|1301千卡|1750千卡", text(home, R.id.tv_weight1) + text(home, R.id.tv_weight2) + "|" + text(home, R.id.tv_bmi) + "|"
                + text(home, R.id.tv_body_fat_ratio) + "|" + text(home, R.id.tv_basal_metabolism) + "|" + text(home, R.id.tv_intake));
    }

    /** Flicks the ruler by dx pixels in 40 ms from x; returns the speed it reads as the finger lifts, in px per 500 ms. */
    private static int flick(View ruler, float x, float dx) {
        VelocityTracker tracker = VelocityTracker.obtain();
        // Events at 0, 20 and 40 ms feed both the ruler and a separate VelocityTracker, so the
        // test knows the speed the ruler should see.
        for (MotionEvent e : new MotionEvent[]{MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0),
                MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x + dx / 2, 10, 0), MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, x + dx, 10, 0)}) {
            ruler.dispatchTouchEvent(e);
            tracker.addMovement(e);
        }
        // Units of 500 give pixels per 500 ms; for example, 100 px to the left in 40 ms is about
        // -1250.
        tracker.computeCurrentVelocity(500);
        // The up event has the same time and place as the last move, so it adds no distance.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x + dx, 10, 0));
        return (int) tracker.getXVelocity();
    }

    /** A fling goes 1/20 of its speed further, whatever the frames, and snaps to a tick; a finger stops it where it is. */
    @Test
    public void rulerFlingGoesItsDistanceAndAFingerStopsIt() throws Exception {
        home();
        BodyIndexActivity body = open(R.id.btn_body_index, BodyIndexActivity.class);
        body.findViewById(R.id.tv_weight).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RulerView ruler = d.findViewById(R.id.ruler_view);
        frames(d);
        // pxPerKg is 10 times 12 dp, with the dp value rounded down to whole pixels before
        // multiplying.
        float start = ruler.getCurrentScale(), pxPerKg = 10 * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, ruler.getResources().getDisplayMetrics());
        int speed = flick(ruler, 300, -100);
        assertTrue(speed < -50);
        frames(d);
        // speed is negative, so the expected travel is the 100 px drag plus speed/20 more,
        // converted to kilograms. For example, a speed of -1250 gives 100 + 62 = 162 px. The 0.11
        // tolerance allows for the snap to a tick.
        assertEquals(start + (100 - speed / 20) / pxPerKg, ruler.getCurrentScale(), 0.11);

        flick(ruler, 300, -100);
        // One draw sets the second fling moving, and the value read right after it is where the
        // finger then lands.
        d.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        float held = ruler.getCurrentScale();
        // The down event alone must halt the ruler: after a full second of frames the value is
        // unchanged, with a tolerance of 0.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        frames(d);
        assertEquals(held, ruler.getCurrentScale(), 0);
    }

    @Test
    public void recordsAFoodFromACategoryTabToHome() throws Exception {
        home();
        CaloriesActivity calories = open(R.id.btn_breakfast, CaloriesActivity.class);
        SlidingTabLayout tabs = calories.findViewById(R.id.stl_calories);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleView(i).getText().toString());
        // The custom tab comes first, followed by the four built-in categories.
        assertEquals("[自定义, 主食, 肉蛋, 蔬菜, 水果]", titles.toString());
        tap(tabs, "主食");
        RecyclerView list = tab(calories, "主食");
        // Waits for the 主食 tab to load its four entries.
        idle(() -> items(list).size() == 4);
        assertEquals("[米饭 116千卡, 馒头 223千卡, 面条(煮) 110千卡, 全麦面包 246千卡]", items(list).toString());
        list.getChildAt(0).findViewById(R.id.qib_record).performClick();
        assertEquals("米饭116千卡", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.nameText)).getText().toString());
        // A lone "." is refused with a toast, and the dialog stays open for the next try.
        confirm(R.id.quantity, ".");
        assertEquals("请输入运动了多久(小时)！", ShadowToast.getTextOfLatestToast());
        // 150 g at 116 kcal per 100 g saves 116 * 150 / 100 = 174 kcal.
        confirm(R.id.quantity, "150");
        assertEquals("记录成功", ShadowToast.getTextOfLatestToast());
        RecordModel r = LitePal.where("name=?", "米饭").findFirst(RecordModel.class);
        // The record keeps flag food, the meal from the Home button that opened the screen, the
        // weight with its g suffix, and today's date.
        assertEquals("food|breakfast|150g|174|" + TODAY, r.getFlag() + "|" + r.getType() + "|" + r.getWeight() + "|" + r.getCalories() + "|" + r.getTime());
        back(calories);
        // Home now shows the breakfast header and the one new record.
        idle(() -> rows().size() == 2);
        assertEquals("174千卡", text(home, R.id.tv_breakfast_ingestion));
        assertEquals("[早餐, 米饭]", rows().toString());
    }

    private static String customMotions() {
        // Reads the stored custom motions straight from CalorieDao, so the test checks the
        // database as well as the list.
        return CalorieDao.getMotionsByCategory("自定义").stream().map(m -> m.getName() + " " + m.getContent()).collect(Collectors.toList()).toString();
    }

    @Test
    public void customTabAddsEditsAndDeletesAnExercise() throws Exception {
        home();
        CaloriesActivity calories = open(R.id.btn_motion, CaloriesActivity.class);
        RecyclerView list = tab(calories, "自定义");
        // An empty custom tab still shows its add row.
        assertEquals("[添加运动]", items(list).toString());
        list.getChildAt(0).findViewById(R.id.qib_add).performClick();
        // An all-empty dialog is refused. The dialog stays open with what was typed, so each retry
        // below fills in one more field.
        confirm();
        assertEquals("请输入运动项目！", ShadowToast.getTextOfLatestToast());
        confirm(R.id.name, "跳舞");
        assertEquals("请输入热量消耗(小时)！", ShadowToast.getTextOfLatestToast());
        confirm(R.id.calories, "420");
        idle(() -> items(list).size() == 2);
        assertEquals("[添加运动, 跳舞 420卡/小时]", items(list).toString());
        assertEquals("[跳舞 420卡/小时]", customMotions());

        // This step uses a touch long press, and the deletion below uses performLongClick; both
        // open the menu with 修改 and 删除.
        longPress(list.getChildAt(1));
        clickInDialog("修改");
        confirm(R.id.calories, "480");
        // The test waits for the row's text to change, since the row count stays the same.
        idle(() -> items(list).get(1).endsWith("480卡/小时"));
        assertEquals("[添加运动, 跳舞 480卡/小时]", items(list).toString());
        assertEquals("[跳舞 480卡/小时]", customMotions());

        list.getChildAt(1).performLongClick();
        clickInDialog("删除");
        // 删除 asks for confirmation, and 确定 gives it.
        clickInDialog("确定");
        idle(() -> items(list).size() == 1);
        assertEquals("[添加运动]", items(list).toString());
        assertEquals("[]", customMotions());
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private static void longPress(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Drags a list up by dy pixels in steps, as a finger does. */
    private static void drag(View v, int dy) {
        long t = 0;
        v.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // The finger moves 40 px every 20 ms; for example, a dy of 4000 makes 100 moves.
        for (int y = 200; y > 200 - dy; y -= 40) v.dispatchTouchEvent(MotionEvent.obtain(0, t += 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        // A 500 ms pause at the end before lifting gives the release little speed.
        v.dispatchTouchEvent(MotionEvent.obtain(0, t + 500, MotionEvent.ACTION_MOVE, 100, 200 - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, t + 1000, MotionEvent.ACTION_UP, 100, 200 - dy, 0));
    }

    @Test
    public void searchListsPagesRecordsAndAddsAFood() throws Exception {
        // 51 custom foods named 米饭1 to 米饭51 are added; the tab count checked below is 52.
        for (int i = 1; i <= 51; i++) CalorieDao.addCustomFood("米饭" + i, "116", "");
        home();
        CaloriesActivity calories = open(R.id.btn_breakfast, CaloriesActivity.class);
        RecyclerView custom = tab(calories, "自定义");
        idle(() -> custom.getAdapter().getItemCount() == 52);
        calories.findViewById(R.id.qtv_search).performClick();
        ShadowActivity.IntentForResult toSearch = shadowOf(calories).getNextStartedActivityForResult();
        CaloriesSearchActivity search = Robolectric.buildActivity(CaloriesSearchActivity.class, toSearch.intent).setup().get();
        RecyclerView found = search.findViewById(R.id.recycler_search);
        EditText key = search.findViewById(R.id.et_search);
        key.setText("米饭");
        // Enter, sent as a down and an up, starts the search.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
        // The first page holds 50 of the 52 matches: the built-in 米饭 and 米饭1 to 米饭51.
        assertEquals(50, found.getAdapter().getItemCount());
        assertEquals("[米饭 116千卡, 米饭1 116千卡]", items(found).subList(0, 2).toString());
        // Dragging far past the end loads the next page, which brings the count to all 52.
        drag(found, 4000);
        for (int i = 0; i < 20; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(52, found.getAdapter().getItemCount());

        found.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // Row 0 is the built-in 米饭, and confirming 100 g records it.
        found.getChildAt(0).findViewById(R.id.add_img).performClick();
        confirm(R.id.quantity, "100");
        assertEquals("记录成功", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.ib_add).performClick();
        confirm(R.id.name, "燕麦", R.id.calories, "389", R.id.weight, "100");
        // The new food goes to the top of the search results.
        assertEquals("[燕麦 389千卡/100g, 米饭 116千卡]", items(found).subList(0, 2).toString());
        List<CaloriesModel> shown = ((CaloriesAdapter) custom.getAdapter()).getData();
        // The custom tab's data reaches 52 entries, with 燕麦 added last.
        idle(() -> shown.size() == 52);
        assertEquals("52 燕麦", shown.size() + " " + shown.get(51).getName());
    }

    /** The date back days before today, as the pattern gives it. */
    private static String day(int back, String pattern) {
        // Calendar.add carries into the month and year, so going 10 days back from the 3rd lands
        // in the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -back);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }

    /** The chart's day count, first and last day, and "day food/motion" for the days with records. */
    private static String bars(BarChart chart) {
        try {
            // The chart's data is read from its private chartData field by reflection.
            Field field = BarChart.class.getDeclaredField("chartData");
            field.setAccessible(true);
            ChartData data = (ChartData) field.get(chart);
            // The field is null until the chart has data, and this returns empty so idle keeps
            // polling.
            if (data == null) return "";
            StringBuilder s = new StringBuilder(data.categories.size() + " " + data.categories.get(0) + "~" + data.categories.get(data.categories.size() - 1));
            for (int i = 0; i < data.categories.size(); i++) {
                // Series 0 is food and series 1 is motion for each day, written as food/motion;
                // today, for example, is 600/300.
                if (data.getValue(0, i) + data.getValue(1, i) > 0) s.append(", ").append(data.categories.get(i)).append(' ').append((int) data.getValue(0, i)).append('/').append((int) data.getValue(1, i));
            }
            return s.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void chartSumsFoodAndExercisePerDayAndSavesTheGoalToHome() throws Exception {
        // Today has 600 food and 300 motion, 1 day back has 800 food, and 10 days back has 1000
        // food and 200 motion, which falls outside the 7-day view.
        record("food", "breakfast", "米饭", 500, TODAY);
        record("food", "lunch", "面条", 100, TODAY);
        record("motion", "motion", "慢跑", 300, TODAY);
        record("food", "dinner", "香蕉", 800, day(1, "yyyy-MM-dd"));
        record("food", "snacks", "苹果", 1000, day(10, "yyyy-MM-dd"));
        record("motion", "motion", "游泳", 200, day(10, "yyyy-MM-dd"));
        home();
        // With no BodyIndex preferences, Home shows 维持塑形.
        assertEquals("维持塑形", text(home, R.id.tv_display));
        YourCaloriesActivity chart = open(R.id.btn_display, YourCaloriesActivity.class);
        BarChart bars = chart.findViewById(R.id.bar_chart);
        // The week runs from 6 days back to today, and only two of its days have records.
        String week = "7 " + day(6, "MM-dd") + "~" + day(0, "MM-dd") + ", " + day(1, "MM-dd") + " 800/0, " + day(0, "MM-dd") + " 600/300";
        idle(() -> bars(bars).equals(week));
        assertEquals(week, bars(bars));
        View page = chart.getWindow().getDecorView();
        tap(page, "14天");
        // The 14-day view adds the day 10 back and keeps the week's entries after it.
        String twoWeeks = "14 " + day(13, "MM-dd") + "~" + day(0, "MM-dd") + ", " + day(10, "MM-dd") + " 1000/200" + week.substring(week.indexOf(','));
        idle(() -> bars(bars).equals(twoWeeks));
        assertEquals(twoWeeks, bars(bars));
        tap(page, "30天");
        idle(() -> bars(bars).startsWith("30"));
        // 30 days keeps the same entries, and only the first day moves.
        assertEquals("30 " + day(29, "MM-dd") + twoWeeks.substring(twoWeeks.indexOf('~')), bars(bars));

        // Tapping a goal writes it to the BodyIndex preferences at once, and Home shows it once
        // the result returns.
        tap(page, "减重瘦身");
        assertEquals("减重瘦身", RuntimeEnvironment.getApplication().getSharedPreferences("BodyIndex", 0).getString("Display", ""));
        back(chart);
        assertEquals("减重瘦身", text(home, R.id.tv_display));
    }
}
