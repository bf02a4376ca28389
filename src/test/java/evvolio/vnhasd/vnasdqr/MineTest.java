/*
 * Robolectric tests for the page MineFragment shows after tab index 4 of MainActivity is selected,
 * and for the screens its rows open. Each test calls mineTab first, because that call sets main
 * and page, which tap, follow and policyPage all read. The two policy-page tests point the JVM's
 * http.proxyHost and http.proxyPort properties at a loopback port. In one test nothing listens on
 * that port; in the other a small thread answers two requests. Both tests clear the properties in
 * finally, so later tests run without a proxy.
 */
package evvolio.vnhasd.vnasdqr;

import static evvolio.vnhasd.vnasdqr.ScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import evvolio.vnhasd.vnasdqr.activty.IcpActivity;
import evvolio.vnhasd.vnasdqr.activty.PrivacyActivity;
import evvolio.vnhasd.vnasdqr.activty.SetPersonalizedActivity;
import evvolio.vnhasd.vnasdqr.fragment.MineFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Set by mineTab; follow takes the next started activity from this controller's activity.
     */
    private ActivityController<MainActivity> main;
    /**
     * Stays null until mineTab finds a MineFragment, so helpers called before it throw on the
     * first findViewById.
     */
    private View page;

    /** Opens the 个人 tab of MainActivity. */
    private void mineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((QMUITabSegment) main.get().findViewById(R.id.topTab)).selectTab(4);
        // Runs the work the tab switch posted, so the fragment is attached and has a view before
        // the loop below asks for it.
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // If more than one MineFragment is attached, the last one in the manager's list is
            // kept.
            if (f instanceof MineFragment) page = f.requireView();
        }
    }

    /** Taps and lets the main looper run, so the debounced listeners take the next tap. */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private <T extends Activity> T follow(int id, Class<T> type) {
        tap(page.findViewById(id));
        // getNextStartedActivity removes the intent that the tap recorded, so each call follows
        // exactly one launch and sets up the new activity with that intent's extras.
        return Robolectric.buildActivity(type, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    /** The stored flag, the icon and the data the ad SDK's stand-in was handed agree. */
    private static void assertAds(boolean open, ImageView icon) throws Exception {
        // Reads TTAdSdk's private static config and that object's data field, because the test has
        // no public getter for what the app passed in.
        Field config = TTAdSdk.class.getDeclaredField("config"), data = TTAdConfig.class.getDeclaredField("data");
        config.setAccessible(true);
        data.setAccessible(true);
        // The flag goes into the JSON as the string "1" or "0", not as a boolean.
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"" + (open ? 1 : 0) + "\"}]", data.get(config.get(null)));
        // The default is the opposite of the expected value, so a missing key fails instead of
        // matching by default.
        assertEquals(open, RuntimeEnvironment.getApplication().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", !open));
        assertEquals(open ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void personalAdsSwitch() throws Exception {
        mineTab();
        ImageView icon = page.findViewById(R.id.qib_user_notice);
        // The switch starts on, so the first tap must turn it off and the second must turn it back
        // on.
        assertEquals(R.mipmap.ic_switch_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(icon);
        assertAds(false, icon);
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        tap(icon);
        assertAds(true, icon);
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());

        // A fresh SetPersonalizedActivity reads the flag that the second tap left true, so its
        // toggle starts on; tapping it must update the same preference and SDK data.
        SetPersonalizedActivity set = Robolectric.buildActivity(SetPersonalizedActivity.class).setup().get();
        ImageView toggle = set.findViewById(R.id.qib_personalized_ad);
        assertEquals(R.mipmap.ic_switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        tap(toggle);
        assertAds(false, toggle);
    }

    @Test
    public void feedbackPanel() {
        mineTab();
        View panel = page.findViewById(R.id.cl_advice);
        tap(page.findViewById(R.id.qib_advice));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Submitting with the field still empty must raise the warning dialog instead of sending
        // anything.
        tap(page.findViewById(R.id.qib_submit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "请多写几个字呗~"));
        tap(withText(dialog.getWindow().getDecorView(), "确定"));
        ((EditText) page.findViewById(R.id.et_des)).setText("很好用");
        tap(page.findViewById(R.id.qib_submit));
        dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "您的反馈已经提交，我们会尽快查看，谢谢您的反馈！"));
        tap(withText(dialog.getWindow().getDecorView(), "确定"));
        // Advancing the clock one second lets work posted with a delay run, so the dialog is
        // dismissed and the field and panel are reset before the checks below.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals("", ((EditText) page.findViewById(R.id.et_des)).getText().toString());
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Follows a policy link and waits until the page's WebView has been given its URL. */
    private WebView policyPage(int link) throws InterruptedException {
        WebView web = follow(link, PrivacyActivity.class).findViewById(R.id.webView);
        // Polls at most 100 times, 50 ms apart, about five seconds; the URL appears only after the
        // request settles, and if it never does, the web view is returned anyway and the caller's
        // assertion fails.
        for (int wait = 0; wait < 100 && shadowOf(web).getLastLoadedUrl() == null; wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return web;
    }

    /** The request goes to a proxy on 127.0.0.1 where nothing listens, so it fails at once. */
    @Test
    public void privacyPagesFallBackToAssets() throws Exception {
        // Port 0 picks a free port; the socket closes at the end of the block, so connections to
        // that port are then refused.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
        }
        // Set before mineTab so that HTTP clients honouring these JVM properties send the policy
        // request to the dead port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        try {
            mineTab();
            int[] links = {R.id.qib_privacy, R.id.qib_user_agreement};
            String[] pages = {"privacy_policy.html", "user_agreement.html"};
            for (int i = 0; i < 2; i++) {
                WebView web = policyPage(links[i]);
                ShadowWebView shadow = shadowOf(web);
                assertEquals("file:///android_asset/" + pages[i], shadow.getLastLoadedUrl());
                // The shadow WebView loads nothing, so the page-finished callback is called by
                // hand; the page's client must then run textModify with the app name.
                shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
                assertEquals("textModify('" + web.getContext().getString(R.string.app_name) + "')", shadow.getLastEvaluatedJavascript());
            }
        } finally {
            // Cleared even on failure, so no later test inherits the proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** A proxy on 127.0.0.1 answers both requests as the server does, with code 200: the page it names loads over https. */
    @Test
    public void policyPagesThatTheServerNamesLoadOverHttps() throws Exception {
        // The reply carries code 200 and a pageUrl of page.html, the case in which the app uses
        // the server's page instead of the bundled asset.
        byte[] body = "{\"code\":200,\"obj\":{\"pageUrl\":\"page.html\"}}".getBytes(StandardCharsets.UTF_8);
        Thread answer;
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            answer = new Thread(() -> {
                // Answers two connections, one for each policy link tapped below.
                for (int i = 0; i < 2; i++) {
                    try (Socket socket = server.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        long length = 0;
                        // Reads header lines up to the blank line, keeping the declared body
                        // length.
                        for (String line; !(line = request.readLine()).isEmpty(); ) {
                            // Fifteen is the length of "content-length:", so the substring is just
                            // the number.
                            if (line.toLowerCase().startsWith("content-length:")) length = Long.parseLong(line.substring(15).trim());
                        }
                        // Consumes any request body before replying, so the whole request has been
                        // read when the answer goes out.
                        request.skip(length);
                        // An exact Content-Length and Connection: close let the client read the
                        // body in full and end the exchange.
                        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        socket.getOutputStream().write(body);
                    } catch (IOException e) {
                        return; // the server closed before a request came; the test then fails on the URL
                    }
                }
            });
            answer.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
            try {
                mineTab();
                for (int link : new int[]{R.id.qib_privacy, R.id.qib_user_agreement}) {
                    // Both links must load page.html from the reply, joined to the app's https
                    // base instead of the asset path.
                    assertEquals("https://policy.example/m/page.html", shadowOf(policyPage(link)).getLastLoadedUrl());
                }
            } finally {
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
            }
        }
        // Joined only after the server socket has closed; a thread still waiting in accept then
        // gets an IOException and returns, so join cannot hang.
        answer.join();
    }

    @Test
    public void icpBackWalksWebHistoryFirst() {
        mineTab();
        IcpActivity icp = follow(R.id.tv_icp, IcpActivity.class);
        ShadowWebView web = shadowOf((WebView) icp.findViewById(R.id.web_view));
        // The stats string resource is the first URL the ICP page loads.
        assertEquals(icp.getString(R.string.stats), web.getLastLoadedUrl());
        // With history available, the top-bar back button must step the WebView back once and keep
        // the activity open.
        web.setCanGoBack(true);
        tap(icp.findViewById(R.id.top_bar_back_id));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(icp.isFinishing());
        web.setCanGoBack(false);
        // With no history left, the system back press finishes the activity.
        icp.onBackPressed();
        assertTrue(icp.isFinishing());
    }
}
