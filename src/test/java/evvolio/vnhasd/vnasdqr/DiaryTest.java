package evvolio.vnhasd.vnasdqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import evvolio.vnhasd.vnasdqr.activty.BodyIndexActivity;
import evvolio.vnhasd.vnasdqr.entity.RecordModel;
import evvolio.vnhasd.vnasdqr.view.RulerView;
import evvolio.vnhasd.vnasdqr.fragment.HomeFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    private MainActivity main;
    private View home;

    /** Starts MainActivity and returns the Home tab's page once its first list load is in. */
    private View home() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = f.requireView();
        }
        idle(() -> false);
        return home;
    }

    private static void idle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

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
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    /** The Home list's rows as header or name texts. */
    private List<String> rows() {
        RecyclerView rv = home.findViewById(R.id.recycler_home);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_name);
            rows.add((t != null ? t : (TextView) rv.getChildAt(i).findViewById(R.id.tv_empty)).getText().toString());
        }
        return rows;
    }

    /** Clicks the view showing exactly this text in the latest dialog. */
    private static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View v, Object text) {
        if (text instanceof String ? v instanceof TextView && text.equals(((TextView) v).getText().toString()) : ((Class<?>) text).isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void homeShowsBodyIndexAndTodaysMealsAndDeletesARecord() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("BodyIndex", 0).edit().putInt("Age", 30).putFloat("Height", 175)
                .putFloat("Weight", 70).putFloat("WeightIdeal", 31.26f).putString("Display", "减重瘦身").commit();
        record("food", "breakfast", "米饭", 174, TODAY);
        record("food", "breakfast", "鸡蛋", 72, TODAY);
        record("food", "lunch", "面条", 500, "2020-01-01");
        RecordModel run = record("motion", "motion", "慢跑", 300, TODAY);
        home();
        idle(() -> rows().size() == 5);
        assertEquals("62.5|22.9|18.2%|1696千卡|1729千卡|减重瘦身", text(home, R.id.tv_weight1) + text(home, R.id.tv_weight2) + "|"
                + text(home, R.id.tv_bmi) + "|" + text(home, R.id.tv_body_fat_ratio) + "|" + text(home, R.id.tv_basal_metabolism) + "|"
                + text(home, R.id.tv_intake) + "|" + text(home, R.id.tv_display));
        assertEquals("246千卡||今天约消耗300卡", text(home, R.id.tv_breakfast_ingestion) + "|" + text(home, R.id.tv_lunch_ingestion) + "|" + text(home, R.id.tv_motion_consume));
        assertEquals("[早餐, 米饭, 鸡蛋, 运动, 慢跑]", rows().toString());

        RecyclerView rv = home.findViewById(R.id.recycler_home);
        rv.getChildAt(4).findViewById(R.id.record_delete).performClick();
        ShadowLooper.idleMainLooper();
        clickInDialog("确定");
        idle(() -> rows().size() == 3);
        assertEquals("[早餐, 米饭, 鸡蛋]", rows().toString());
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
            float x = 200;
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x + dx / 2, 10, 0));
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, x + dx, 10, 0));
            frames(d);
        }
        d.findViewById(R.id.qtv_sure).performClick();
    }

    private static void frames(Dialog d) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            d.getWindow().getDecorView().draw(canvas);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void bodyIndexEditsRecomputeAndSaveToHome() throws Exception {
        home();
        home.findViewById(R.id.btn_body_index).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        BodyIndexActivity body = Robolectric.buildActivity(BodyIndexActivity.class, started.intent).setup().get();
        View b = body.getWindow().getDecorView();
        assertTrue(((RadioButton) b.findViewById(R.id.rb_sex1)).isChecked() && ((RadioButton) b.findViewById(R.id.rb_coefficient12)).isChecked());
        assertEquals("19.5|11.3%|1429千卡", text(b, R.id.tv_bmi) + "|" + text(b, R.id.tv_body_fat_ratio) + "|" + text(b, R.id.tv_basal_metabolism));
        b.findViewById(R.id.rb_sex0).performClick();
        b.findViewById(R.id.tv_age).performClick();
        ((NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class)).setValue(29);
        clickInDialog("确定");
        ruler(b.findViewById(R.id.tv_height), 0);
        ruler(b.findViewById(R.id.tv_weight), -240);
        b.findViewById(R.id.rb_coefficient16).performClick();
        assertEquals("30|160.0cm|52.0kg|20.3|25.9%|1301千卡", text(b, R.id.tv_age) + "|" + text(b, R.id.tv_height) + "|" + text(b, R.id.tv_weight) + "|"
                + text(b, R.id.tv_bmi) + "|" + text(b, R.id.tv_body_fat_ratio) + "|" + text(b, R.id.tv_basal_metabolism));
        b.findViewById(R.id.topbar_right_save_button).performClick();
        assertTrue(body.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(body).getResultCode(), shadowOf(body).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("90.0|20.3|25.9%|1301千卡|1750千卡", text(home, R.id.tv_weight1) + text(home, R.id.tv_weight2) + "|" + text(home, R.id.tv_bmi) + "|"
                + text(home, R.id.tv_body_fat_ratio) + "|" + text(home, R.id.tv_basal_metabolism) + "|" + text(home, R.id.tv_intake));
    }
}
