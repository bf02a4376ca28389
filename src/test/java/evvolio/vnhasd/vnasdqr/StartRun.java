/*
 * Reproduces the app's cold start and reports what it reaches on standard output. The launcher is
 * found by resolving a MAIN/LAUNCHER intent against the app's own package. Then each activity that
 * the current one started is built in turn, until one starts nothing. The last one is reported as
 * the main screen. Native graphics mode lets the decor view draw real pixels into the bitmap,
 * which is written relative to the working directory.
 */
package evvolio.vnhasd.vnasdqr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a start: launches the manifest's launcher activity, agrees to the privacy
 * dialog, follows the activities that start, prints the main screen and saves it as a PNG.
 * Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // resolveActivity supplies the component. Setting it on the intent lets start load the
        // class by name.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = start(launcher);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Clicked only if a dialog is showing. Without one, the chain simply follows whatever the
        // launcher started.
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.Dialog_Confirm).performClick();
        }
        Intent next;
        // Each new activity's own starts are read from its shadow, so the loop walks a chain of
        // any length.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        ShadowLooper.idleMainLooper();
        System.out.println("Main screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root);
        QMUITabSegment tabs = activity.findViewById(R.id.topTab);
        StringBuilder names = new StringBuilder("Tabs:");
        // tabs is null when the screen has no topTab view, which leaves the line with just its
        // label.
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            names.append(' ').append(tabs.getTab(i).getText());
        }
        System.out.println(names);
        // The bitmap takes the decor view's laid-out size. A zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("Started: " + intent.getComponent().getClassName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree. Only non-empty
        // texts are printed, indented two spaces.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
