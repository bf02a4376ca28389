/*
 * Robolectric tests for the tool screens. Most screens are reached as a user reaches them: select
 * the third tab of MainActivity, click a button in Tool2Fragment, then start the activity it asked
 * for. The calculator and calendar are built directly. Sensors, a camera, system features and
 * permissions are set through Robolectric shadows before a screen starts, and sensor readings are
 * pushed to whatever listeners the screen registered. Dialog checks read every text in the latest
 * dialog's view tree.
 */
package evvolio.vnhasd.vnasdqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import com.necer.calendar.Miui10Calendar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import evvolio.vnhasd.vnasdqr.activty.GradienterActivity;
import evvolio.vnhasd.vnasdqr.activty.MagnifierActivity;
import evvolio.vnhasd.vnasdqr.fragment.Tool2Fragment;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import small.function.lib.activity.CalculatorActivity;
import small.function.lib.activity.CalenderToolActivity;
import small.function.lib.activity.CompassActivity;
import small.function.lib.activity.FlashlightActivity;
import small.function.lib.activity.PmdsActivity;
import small.function.lib.view.BulletTextView;
import small.function.lib.view.GradienterView;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /** Opens the 工具 tab of MainActivity, taps a tool and starts the screen its ad gate opens. */
    private static <T extends Activity> T openTool(int button, Class<T> type) {
        // A fresh MainActivity each call, so its started-activity record holds only this tool's
        // intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.topTab)).selectTab(2);
        // Tab index 2 is the third tab. Idling lets the switch attach Tool2Fragment's view before
        // the loop looks for it.
        ShadowLooper.idleMainLooper();
        // Clicks the button in every attached Tool2Fragment. If none is attached, nothing is
        // clicked, the next intent is null, and getComponent fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tool2Fragment) f.requireView().findViewById(button).performClick();
        }
        // Drains what the click posted, so the tool's intent is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Registers one sensor of each given type on the application's SensorManager. A test that
     * passes no types leaves getDefaultSensor returning null.
     */
    private static SensorManager sensors(int... types) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int type : types) shadowOf(manager).addSensor(ShadowSensor.newInstance(type));
        return manager;
    }

    /**
     * Builds one event for the default sensor of type and sends it to the currently registered
     * listeners. An event sent before the screen registers reaches no listener.
     */
    private static void feed(SensorManager manager, int type, float... values) {
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(type)).setValues(values).build());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void flashlightTurnsTorchOnAndOff() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" and the flash feature must be in place before the screen starts. The
        // assertions read the torch mode of that camera id.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        FlashlightActivity a = openTool(R.id.qib1, FlashlightActivity.class);
        // Each tap flips the torch, and two taps bring it back to off with the label updated both
        // times.
        a.findViewById(R.id.iv_flashlight).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals("手电筒已打开", text(a, R.id.tv_flashlight));
        a.findViewById(R.id.iv_flashlight).performClick();
        assertEquals(false, shadowOf(cameras).getTorchMode("0"));
        assertEquals("手电筒已关闭", text(a, R.id.tv_flashlight));
    }

    @Test
    public void compassShowsHeadingAndTurnsDial() {
        SensorManager manager = sensors(Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER);
        CompassActivity a = openTool(R.id.qib2, CompassActivity.class);
        // A heading of 135 degrees is shown as the number with its direction name.
        feed(manager, Sensor.TYPE_ORIENTATION, 135f, 0f, 0f);
        assertEquals("135°东南", text(a, R.id.tv_compass));
        // the dial holds the heading after the turn
        assertTrue(a.findViewById(R.id.iv_compass).getAnimation().getFillAfter());
    }

    @Test
    public void gradienterShowsAnglesAndMovesBubble() {
        SensorManager manager = sensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        GradienterActivity a = openTool(R.id.qib3, GradienterActivity.class);
        // For these vectors, SensorManager.getRotationMatrix with getOrientation gives a pitch of
        // asin(-5/√99) ≈ -30.17° and a roll of atan2(5, 7) ≈ 35.54°. These are the magnitudes the
        // labels and bubble angles are checked against.
        feed(manager, Sensor.TYPE_ACCELEROMETER, -5f, 5f, 7f);
        feed(manager, Sensor.TYPE_MAGNETIC_FIELD, 0f, 20f, -40f);
        assertEquals("30°", text(a, R.id.tv_gradienter1));
        assertEquals("-35°", text(a, R.id.tv_gradienter2));
        GradienterView level = a.findViewById(R.id.gradienterView);
        // The 0.01 tolerance is in radians, about 0.57°.
        assertEquals(-Math.toRadians(35.54), level.getRollAngle(), 0.01);
        assertEquals(-Math.toRadians(30.17), level.getPitchAngle(), 0.01);
    }

    @Test
    public void sensorToolsWithoutSensorsShowDialog() {
        // This test registers no sensors, so each screen must show its warning. dialogText also
        // requires that dialog to be showing.
        openTool(R.id.qib3, GradienterActivity.class);
        assertTrue(dialogText().contains("未检测到相关的传感器，水平仪无法运作！"));
        openTool(R.id.qib2, CompassActivity.class);
        assertTrue(dialogText().contains("未检测到相关的传感器，指南针无法运作！"));
    }

    /** Without the camera permission it asks, and a refusal gives the tip; with it the preview binds to the screen. */
    @Test
    public void magnifierPreviewsWithCameraPermission() throws Exception {
        MagnifierActivity refused = openTool(R.id.qib4, MagnifierActivity.class);
        // Robolectric records the permission request instead of showing a system prompt. The test
        // answers it itself by calling onRequestPermissionsResult with a denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(dialogText().contains("未授予相机权限，无法使用"));

        // Granted before the second screen starts, so that screen is expected to bind its preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MagnifierActivity a = openTool(R.id.qib4, MagnifierActivity.class);
        Object controller = ((PreviewView) a.findViewById(R.id.preview_view)).getController();
        // LifecycleCameraController keeps its lifecycle owner in a private field. Reading it by
        // reflection checks that the preview is bound to this activity, and the field name must
        // match the CameraX library on the classpath.
        Field owner = LifecycleCameraController.class.getDeclaredField("mLifecycleOwner");
        owner.setAccessible(true);
        assertEquals(a, owner.get(controller));
    }

    @Test
    public void pmdsScrollsTypedText() {
        PmdsActivity a = openTool(R.id.qib5, PmdsActivity.class);
        ((EditText) a.findViewById(R.id.et_text)).setText("你好");
        // Typed text reaches the scrolling view. The x where it is first drawn is compared with
        // the x after two seconds of looper time, and a smaller x means the text moved left.
        BulletTextView bullet = a.findViewById(R.id.bullet_view);
        assertEquals("你好", bullet.getText());
        float first = drawnX(bullet);
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(drawnX(bullet) < first);
    }

    /**
     * Draws onto a Robolectric canvas that records draw calls, then returns the x of the first
     * text drawn. The view must draw text, or getDrawnTextEvent(0) fails.
     */
    private static float drawnX(View view) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0).x;
    }

    @Test
    public void calculatorKeepsMinusSign() {
        CalculatorActivity a = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // Results show as doubles, and each new operator continues from the shown result. 5 - 8 =
        // -3.0, then -3.0 + 1 = -2.0, then -2.0 - 2.5 = -4.5, so the minus sign survives chained
        // operations.
        press(a, R.id.tv_5, R.id.tv_minus, R.id.tv_8, R.id.tv_equal);
        assertEquals("-3.0", text(a, R.id.tv_calc));
        press(a, R.id.tv_plus, R.id.tv_1, R.id.tv_equal);
        assertEquals("-2.0", text(a, R.id.tv_calc));
        press(a, R.id.tv_minus, R.id.tv_2, R.id.tv_point, R.id.tv_5, R.id.tv_equal);
        assertEquals("-4.5", text(a, R.id.tv_calc));
    }

    private static void press(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    @Test
    public void calendarShowsPickedDay() {
        CalenderToolActivity a = Robolectric.buildActivity(CalenderToolActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // On start the label shows today's date in the same pattern.
        assertEquals(new org.joda.time.LocalDate().toString("yyyy年MM月dd日"), text(a, R.id.tv_days));
        Miui10Calendar calendar = a.findViewById(R.id.miui10Calendar);
        // the Wednesday of the month's third week, below the row of weekday names
        float x = calendar.getWidth() * 3.5f / 7, y = calendar.getHeight() * 3.5f / 7;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Steps back from the 1st to the Sunday that opens its week. getDayOfWeek is 1 for Monday
        // to 7 for Sunday, so % 7 gives 0 on a Sunday. It then adds 17 days, two weeks and three
        // days. Example: a month that starts on a Thursday (4) steps back 4 days and forward 17,
        // landing on the 14th.
        org.joda.time.LocalDate first = new org.joda.time.LocalDate().withDayOfMonth(1);
        assertEquals(first.minusDays(first.getDayOfWeek() % 7).plusDays(17).toString("yyyy年MM月dd日"), text(a, R.id.tv_days));
    }

    /** All texts of the latest dialog, which must be showing. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        // Every TextView's text, empty or not, is appended with a newline, depth first. A contains
        // check can then match the text of any single view.
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), all);
        }
    }
}
