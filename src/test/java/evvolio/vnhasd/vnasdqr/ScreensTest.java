/*
 * Robolectric tests that drive the about, feedback, settings, installed-apps, article-detail and
 * LAN-scan screens through real clicks. They check the intents the screens start, the toasts they
 * show and what they render. The static helpers do the plumbing: start runs an activity through
 * setup, click performs a click and drains the main looper, and next takes a started intent from
 * the activity's shadow. waitFor polls a condition while asynchronous loads finish, and withText
 * searches a view tree. Each click that starts a screen is followed by one assertOpens or next,
 * which removes that intent, so later checks see only later starts.
 */
package evvolio.vnhasd.vnasdqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.activty.AboutActivity;
import evvolio.vnhasd.vnasdqr.activty.AppActivity;
import evvolio.vnhasd.vnasdqr.activty.DetailGeneralActivity;
import evvolio.vnhasd.vnasdqr.activty.FeedbackActivity;
import evvolio.vnhasd.vnasdqr.activty.IcpActivity;
import evvolio.vnhasd.vnasdqr.activty.PrivacyActivity;
import evvolio.vnhasd.vnasdqr.activty.SetPersonalizedActivity;
import evvolio.vnhasd.vnasdqr.activty.ShareAppActivity;
import evvolio.vnhasd.vnasdqr.entity.Data2Model;
import evvolio.vnhasd.vnasdqr.fragment.SetFragment;
import evvolio.vnhasd.vnasdqr.fragment.SettingFragment;
import evvolio.vnhasd.vnasdqr.fragment.Tab2Frament;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so views are inflated
     * and listeners are set before the test touches them.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(View view) {
        view.performClick();
        // Draining the main looper runs what the click posted, such as fragment work or handler
        // callbacks, so its effects are visible to the next assertion.
        ShadowLooper.idleMainLooper();
    }

    static Intent next(Activity activity) {
        // Removes the intent from the shadow's record, so the next call sees another one. It
        // returns null when none is left, and a caller's getComponent then fails with a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds with a 10 ms sleep, about five seconds in all. The main looper is idled
        // before each check, so results that background threads post back are delivered first.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        // Reached only if the condition never held.
        fail("timed out");
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null.
     * contentEquals compares the CharSequence content, so styled text matches too.
     */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        // For a view that is not a ViewGroup the loop condition is false at once, which makes
        // leaves return null here.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Checks the most recently taken intent's target class. A negative privacyType skips the extra
     * check; otherwise a missing "type" extra reads as -1 and fails against 0 or 1.
     */
    private static void assertOpens(Activity host, Class<?> screen, int privacyType) {
        Intent intent = next(host);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (privacyType >= 0) assertEquals(privacyType, intent.getIntExtra("type", -1));
    }

    @Test
    public void aboutShowsVersionAndOpensPolicyAgreementAndIcp() {
        AboutActivity about = start(AboutActivity.class, null);
        assertEquals("1.2", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // Each click is paired with its own assertOpens. The privacy and service entries both open
        // PrivacyActivity, told apart only by type 0 and 1, and both ICP entries open IcpActivity
        // with no type check.
        click(about.findViewById(R.id.more_privacy));
        assertOpens(about, PrivacyActivity.class, 0);
        click(about.findViewById(R.id.more_service));
        assertOpens(about, PrivacyActivity.class, 1);
        click(about.findViewById(R.id.more_icp1));
        assertOpens(about, IcpActivity.class, -1);
        click(about.findViewById(R.id.more_icp2));
        assertOpens(about, IcpActivity.class, -1);
    }

    @Test
    public void feedbackNeedsTextShowsPickedPictureAndCloses() throws Exception {
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        // With an empty description, submit only toasts, and the screen stays open.
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // The picture tile starts a GET_CONTENT picker for images. The test plays the picker by
        // returning a content URI whose stream the shadow content resolver serves.
        click(feedback.findViewById(R.id.qiv_choice));
        Intent pick = next(feedback);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 30 by 20 PNG, so decoding the picked picture succeeds.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        shadowOf(feedback.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the picker result as if the user chose picked, which runs the screen's
        // activity-result handling.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ImageView choice = feedback.findViewById(R.id.qiv_choice);
        // Glide keeps its request in a view tag under its own id. The load finishes off the main
        // thread, so the test polls until that request reports complete instead of asserting at
        // once.
        waitFor(() -> choice.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request
                && ((Request) choice.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
        assertTrue(choice.getDrawable() instanceof BitmapDrawable);

        ((EditText) feedback.findViewById(R.id.edit_des)).setText("很好用");
        // With text entered, submit toasts a message that starts with the expected prefix and
        // finishes the activity. startsWith lets the message carry any text after the prefix.
        click(feedback.findViewById(R.id.btn_submit));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("反馈成功"));
        assertTrue(feedback.isFinishing());
    }

    /**
     * Hosts a fragment in a plain AppCompatActivity, so its clicks start activities from a real
     * host. commitNow attaches the fragment and creates its view synchronously, so findViewById on
     * the host finds the fragment's views at once.
     */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void setAndSettingEntriesOpenTheirScreensOrTheShareChooser() {
        AppCompatActivity set = host(new SetFragment());
        click(set.findViewById(R.id.qib_feedback));
        assertOpens(set, FeedbackActivity.class, -1);
        click(set.findViewById(R.id.qib_about));
        assertOpens(set, AboutActivity.class, -1);
        click(set.findViewById(R.id.qib_privacy));
        assertOpens(set, PrivacyActivity.class, 0);
        click(set.findViewById(R.id.qib_ad_setting));
        assertOpens(set, SetPersonalizedActivity.class, -1);
        // The share entry starts a chooser that wraps an ACTION_SEND intent. Its text embeds the
        // app name read from resources.
        click(set.findViewById(R.id.qib_share));
        Intent chooser = next(set);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("这么有趣的APP,赶快搜索" + set.getString(R.string.app_name) + "来下载体验下吧!", share.getStringExtra(Intent.EXTRA_TEXT));

        AppCompatActivity setting = host(new SettingFragment());
        // On SettingFragment the user-notice entry is hidden. The protocol and privacy entries
        // open PrivacyActivity with type 1 and type 0.
        assertEquals(View.GONE, setting.findViewById(R.id.qib_user_notice).getVisibility());
        click(setting.findViewById(R.id.feedback));
        assertOpens(setting, FeedbackActivity.class, -1);
        click(setting.findViewById(R.id.protocol));
        assertOpens(setting, PrivacyActivity.class, 1);
        click(setting.findViewById(R.id.layout_privacy));
        assertOpens(setting, PrivacyActivity.class, 0);
    }

    @Test
    public void installedAppsListAndShareTheApk() throws Exception {
        // Writes a 1234-byte file under the app's files directory. The package registered below
        // points its sourceDir at it, so the apps list has an entry with a readable APK.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "demo.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[1234]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.demo";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Demo";
        info.applicationInfo.sourceDir = apk.getPath();
        // installPackage makes the package visible to PackageManager queries made during the rest
        // of the test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        AppActivity apps = start(AppActivity.class, null);
        RecyclerView list = apps.findViewById(R.id.fileList);
        // The list fills asynchronously, so the test waits until the adapter has rows and a row
        // labelled Demo is bound.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && withText(list, "Demo") != null);
        // The label's parent is taken as the row: its icon must be set, and its click must open
        // ShareAppActivity.
        View row = (View) withText(list, "Demo").getParent();
        assertNotNull(((ImageView) row.findViewById(R.id.recomm_iv)).getDrawable());
        click(row);
        Intent detail = next(apps);
        assertEquals(ShareAppActivity.class.getName(), detail.getComponent().getClassName());

        // Starts ShareAppActivity with the exact intent the row produced, so its extras carry the
        // chosen package.
        ShareAppActivity share = start(ShareAppActivity.class, detail);
        assertEquals("Demo", ((TextView) share.findViewById(R.id.app_name)).getText().toString());
        assertEquals("com.example.demo", ((TextView) share.findViewById(R.id.package_name)).getText().toString());
        // The save button in the top bar shares the APK. It starts a chooser around ACTION_SEND
        // with the APK MIME type and a content URI under the app's file-provider authority, and
        // the URI's path ends with the APK's file path.
        click(share.findViewById(R.id.topbar_right_save_button));
        Intent chooser = next(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.android.package-archive", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("evvolio.vnhasd.vnasdqr.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(apk.getPath()));
    }

    @Test
    public void detailShowsHtmlWithFittedImagesAndNoLinks() throws Exception {
        Data2Model model = new Data2Model();
        model.title = "文章";
        // An image with a fixed width and an inline style, plus a link, exercise how the screen
        // rewrites content before display.
        model.content = "<html><head></head><body><img src=\"a.png\" width=\"900\" style=\"x\"><a href=\"http://x.example/\">链接</a></body></html>";
        DetailGeneralActivity detail = start(DetailGeneralActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailGeneralActivity.class).putExtra("model", model));
        assertEquals("文章", ((QMUITopBarLayout) detail.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        android.webkit.WebView web = detail.findViewById(R.id.web_view);
        // The page arrives through loadDataWithBaseURL, possibly after posted work, so the test
        // polls until the shadow records a call.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Passing html as the assertion message prints the whole page when a check fails. The
        // rewrite gives images a fitting style, drops the fixed width and every href, keeps the
        // link text and adds a viewport meta tag.
        assertTrue(html, html.contains("style=\"max-width:100%; height:auto; display:block;\""));
        assertFalse(html, html.contains("width=\"900\"") || html.contains("href"));
        assertTrue(html, html.contains("链接") && html.contains("name=\"viewport\""));
    }

    @Test
    public void lanScanListsHostsAndWakeGivesItsTip() throws Exception {
        // Tab2Frament is an Activity here, started like the other screens.
        Tab2Frament scan = start(Tab2Frament.class, null);
        EditText ip = scan.findViewById(R.id.et_ip);
        // Under the test environment the IP field starts filled with the loopback address.
        assertEquals("127.0.0.1", ip.getText().toString());
        click(scan.findViewById(R.id.scan));
        RecyclerView list = scan.findViewById(R.id.list1);
        // The scan shows a dialog while it runs. Once that dialog stops showing, the scan is done
        // and the list must have rows.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(list.getAdapter().getItemCount() > 0);
        // getChildAt(1) is the second laid-out row. Clicking it copies that row's IP into the
        // field.
        click(list.getChildAt(1));
        assertEquals(((TextView) list.getChildAt(1).findViewById(R.id.tvIp)).getText().toString(), ip.getText().toString());

        click(scan.findViewById(R.id.start));
        // The wake tip only appears after the looper clock moves, so the clock is advanced 1.6
        // seconds before the test searches the latest dialog for the tip text.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正常状态，无需唤醒"));
    }
}
