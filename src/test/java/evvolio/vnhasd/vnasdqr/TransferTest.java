package evvolio.vnhasd.vnasdqr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.util.CodeUtils;

import evvolio.vnhasd.vnasdqr.activty.CloneActivity;
import evvolio.vnhasd.vnasdqr.activty.NewActivity;
import evvolio.vnhasd.vnasdqr.activty.OldActivity;
import evvolio.vnhasd.vnasdqr.activty.ScanActivity;
import evvolio.vnhasd.vnasdqr.activty.TransmissionActivity;
import evvolio.vnhasd.vnasdqr.data.TransferManager;
import evvolio.vnhasd.vnasdqr.fragment.HcFragment;
import evvolio.vnhasd.vnasdqr.fragment.ToolFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import tool.clone.each.activity.CloneKtActivity;
import tool.clone.each.activity.CloneNewActivity;
import tool.clone.each.activity.CloneOldActivity;
import tool.clone.each.activity.CloneScanActivity;
import tool.clone.each.activity.CloneTransmissionActivity;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Controllers in start order. close destroys them in reverse, so later screens go before the
     * screens that opened them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void device() {
        // Robolectric has no external volume; all-files access is read from the first one
        ShadowEnvironment.addExternalDir("sdcard");
        // Granted before every test, so no scan screen stops at a camera permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Before the next test: this one's send is over (its thread out of sendFiles, the list cleared) and no receive runs. */
    @After
    public void close() throws Exception {
        // Waits up to about ten seconds, 500 rounds of 20 ms. It waits for an empty file list, a
        // status other than 1, and no thread with sendFiles on its stack. TransferManager's fields
        // are static, so any leftover state would reach the next test.
        await(() -> TransferManager.fileList.isEmpty() && TransferManager.status != 1 && Thread.getAllStackTraces().values().stream()
                .flatMap(Arrays::stream).noneMatch(e -> e.getMethodName().equals("sendFiles")));
        // Each activity goes through pause, stop and destroy, newest first.
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).pause().stop().destroy();
    }

    @Test
    public void receiveAndSendOnLoopback() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // HcFragment is found among MainActivity's fragments. Its qib2 opens the receiver and qib1
        // opens the sender.
        View hc = fragment(main, HcFragment.class).getView();
        hc.findViewById(R.id.qib2).performClick();
        idle();
        NewActivity receiver = next(main, NewActivity.class);
        ImageView qr = receiver.findViewById(R.id.iv_qrcode);
        // Decoding the receiver's QR bitmap must give back the loopback address set in start.
        assertEquals("127.0.0.1", CodeUtils.parseQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        hc.findViewById(R.id.qib1).performClick();
        idle();
        OldActivity old = next(main, OldActivity.class);
        // pickAndScan returns the bytes it wrote, and these must arrive unchanged.
        byte[] sent = pickAndScan(old, old.findViewById(R.id.btnPicture), ScanActivity.class, "photo.jpg");
        TransmissionActivity sender = next(old, TransmissionActivity.class);
        // Both sides finish asynchronously, so the receiver's window text and the sender's latest
        // dialog are polled together.
        await(() -> text(receiver.getWindow().getDecorView()).contains("接收完成~")
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发送完成！"));
        assertTrue(text(receiver.findViewById(R.id.tv_waiting_connection)).contains("接收成功：photo.jpg"));
        assertEquals(View.GONE, receiver.findViewById(R.id.ll_waiting_connection).getVisibility());
        assertArrayEquals(sent, Files.readAllBytes(received("photo.jpg").toPath()));
        // The sender's queue must drain, leaving one row for the one file sent.
        await(TransferManager.fileList::isEmpty);
        assertEquals(1, ((RecyclerView) sender.findViewById(R.id.recycler_transmission)).getAdapter().getItemCount());
    }

    @Test
    public void scanToastsTextThatIsNoIpv4() throws Exception {
        OldActivity old = start(OldActivity.class, null);
        // A one-byte file is enough, since only the scan step is checked.
        Intent scanIntent = pick(old, old.findViewById(R.id.btnPicture), "a.jpg", new byte[1]);
        ScanActivity scan = start(ScanActivity.class, scanIntent);
        decode(scan, "WIFI:S:home;;");
        assertEquals("未识别的设备！", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void toolTabClonesOnLoopback() throws Exception {
        AppCompatActivity host = start(AppCompatActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ToolFragment()).commitNow();
        host.findViewById(R.id.qib1).performClick();
        idle();
        CloneActivity clone = next(host, CloneActivity.class);
        // After send and then cancel, the clone screen's QR image must still decode to the
        // loopback address.
        clone.findViewById(R.id.send_button).performClick();
        idle();
        clone.findViewById(R.id.btn_cancel).performClick();
        ImageView qr = clone.findViewById(R.id.qrcode_image);
        assertEquals("127.0.0.1", CodeUtils.parseQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        clone.findViewById(R.id.receive_button).performClick();
        idle();
        // The receive button opens a dialog. Its first option is the button pickAndScan clicks to
        // pick the file.
        View picture = ShadowDialog.getLatestDialog().findViewById(R.id.btn_first_option);
        byte[] sent = pickAndScan(clone, picture, ScanActivity.class, "clone.jpg");
        next(clone, TransmissionActivity.class);
        // Only the receive side is awaited here. close later waits for the send thread to leave
        // sendFiles.
        await(() -> text(clone.findViewById(R.id.tv_waiting_connection)).contains("接收完成~"));
        assertArrayEquals(sent, Files.readAllBytes(received("clone.jpg").toPath()));
    }

    @Test
    public void cloneModuleSendsAndReceivesOnLoopback() throws Exception {
        CloneKtActivity kt = start(CloneKtActivity.class, null);
        kt.findViewById(R.id.btn_new_phone).performClick();
        CloneNewActivity receiver = next(kt, CloneNewActivity.class);
        ImageView qr = receiver.findViewById(R.id.iv_qr_code);
        assertEquals("127.0.0.1", CodeUtils.parseQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        kt.findViewById(R.id.btn_old_phone).performClick();
        CloneOldActivity old = next(kt, CloneOldActivity.class);
        byte[] sent = pickAndScan(old, old.findViewById(R.id.btn_picture), CloneScanActivity.class, "each.jpg");
        next(old, CloneTransmissionActivity.class);
        await(() -> text(receiver.findViewById(R.id.tv_waiting_connection)).contains("接收完成~")
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发送完成！"));
        assertArrayEquals(sent, Files.readAllBytes(received("each.jpg").toPath()));
    }

    /** The legacy write permission alone is enough to receive: both receive pages show their QR, not the permission dialog. */
    @Test
    public void receiveNeedsOnlyTheWritePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All-files access is set to ignored through AppOps, so the legacy write permission
        // granted next is the only storage access.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageView[] qrs = {start(CloneNewActivity.class, null).findViewById(R.id.iv_qr_code), start(NewActivity.class, null).findViewById(R.id.iv_qrcode)};
        // Null means neither screen created any dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
        for (ImageView qr : qrs) assertEquals("127.0.0.1", CodeUtils.parseQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    /** Picks one new file through the system picker, scans the receiver's 127.0.0.1 and hands it back; returns the bytes. */
    private byte[] pickAndScan(Activity picker, View button, Class<? extends Activity> scanType, String name) throws Exception {
        // 3000 bytes from a generator seeded with the name's hash, so the same name gives the same
        // bytes on every run.
        byte[] bytes = new byte[3000];
        new Random(name.hashCode()).nextBytes(bytes);
        Intent scanIntent = pick(picker, button, name, bytes);
        Activity scan = start(scanType, scanIntent);
        decode(scan, "127.0.0.1");
        // A decoded IPv4 address finishes the scan screen with a result.
        assertTrue(scan.isFinishing());
        // Hands the scan result back to the picking screen, as Android delivers it. The caller
        // then expects the transmission screen among that screen's starts.
        shadowOf(picker).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        return bytes;
    }

    /** Picks the file through the system picker; returns the scan its screen then asks for. */
    private static Intent pick(Activity picker, View button, String name, byte[] bytes) throws Exception {
        // The file is written to the picking screen's cache directory and returned as a file URI,
        // so the screen reads real bytes from disk.
        File file = new File(picker.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        button.performClick();
        // The first pop takes the picker request. After the result is delivered, the second pop
        // takes the scan request the screen makes in response.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadowOf(picker).getNextStartedActivityForResult().intent;
    }

    /** The camera's part: the analyzer hands the decoded text to the scanner. */
    @SuppressWarnings("unchecked")
    private static void decode(Activity scan, String text) throws Exception {
        // Injects the result into every declared field whose type is a CameraScan. The cast
        // assumes each field holds a DefaultCameraScan, whose private mResultLiveData receives the
        // Result.
        for (Field f : scan.getClass().getDeclaredFields()) {
            if (CameraScan.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                Field live = DefaultCameraScan.class.getDeclaredField("mResultLiveData");
                live.setAccessible(true);
                ((MutableLiveData<Result>) live.get(f.get(scan))).setValue(new Result(text, null, null, BarcodeFormat.QR_CODE));
            }
        }
        // setValue notifies observers on the main thread; idle then runs whatever they posted.
        idle();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(controller.get().getSystemService(WifiManager.class)).setConnectionInfo(info);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Starts the screen that from asked for last, which must be type. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static <F extends Fragment> F fragment(androidx.fragment.app.FragmentActivity host, Class<F> type) {
        // Returns the first attached fragment of type, or fails with an AssertionError naming the
        // class.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    private static File received(String name) {
        // Downloads/<app name>/<name> on the external volume added in device().
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/" + name);
    }

    private static void idle() {
        // Runs every task due now on the main looper without advancing its clock, so delayed tasks
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks before each 20 ms sleep, up to 500 rounds. The final assertTrue checks once more,
        // so a success after the last sleep still passes.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View view) {
        // Joins the texts of the view and all its descendants depth first, hidden views included,
        // with no separators.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
