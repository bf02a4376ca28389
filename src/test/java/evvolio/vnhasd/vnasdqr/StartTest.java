/*
 * Checks the first-run consent flow through the manifest's launcher across three launches in one
 * test. The answer to the dialog must carry over between launches in the same application. launch
 * resolves MAIN/LAUNCHER for the app's package, and start builds the named class. Declining closes
 * the first screen with nothing started. Accepting closes the second and chains LauncherActivity,
 * then the screen with five tabs. The third launch creates no new dialog and goes straight to
 * LauncherActivity.
 */
package evvolio.vnhasd.vnasdqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import evvolio.vnhasd.vnasdqr.activty.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the activity the intent names, as the system does. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static Activity launch() throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        return start(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    @Test
    public void consentOnceThenLauncherOpensTheFiveTabs() throws Exception {
        Activity first = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.Dialog_Cancel).performClick();
        assertTrue(first.isFinishing());
        // A null next intent shows the decline started no other screen.
        assertNull(shadowOf(first).getNextStartedActivity());

        Activity second = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.Dialog_Confirm).performClick();
        assertTrue(second.isFinishing());
        Activity launcher = start(shadowOf(second).getNextStartedActivity());
        assertEquals(LauncherActivity.class, launcher.getClass());
        Activity main = start(shadowOf(launcher).getNextStartedActivity());
        QMUITabSegment tabs = main.findViewById(R.id.topTab);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) names.append(tabs.getTab(i).getText());
        // The labels are joined without separators, so the expected string is the five labels in
        // order.
        assertEquals("首页互传工具出行个人", names.toString());

        Dialog last = ShadowDialog.getLatestDialog();
        Activity third = launch();
        // The latest dialog is unchanged, so the third launch created none.
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }
}
