// Stand-in for the media picker's permission helper (not served): asks through the activity's result registry, then calls back.
package com.quexin.pickmedialib.permission;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Arrays;

import com.hjq.permissions.XXPermissions;

public class PermissionUtils {
    private static int nextKey;

    public interface Callback {
        void onGranted();
    }

    /**
     * Calls back at once when granted. Else all-files access (Android 11+) goes through its settings page and the
     * rest through the system dialog; on return the grant is checked again, and a refusal shows explain.
     */
    public static void requestPermission(Activity activity, String explain, Callback callback, String... permissions) {
        if (XXPermissions.isGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
        String key = "pickmedialib.permission." + nextKey++;
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        Runnable done = () -> {
            launcher[0].unregister();
            if (XXPermissions.isGranted(activity, permissions)) callback.onGranted();
            else Toast.makeText(activity, explain, Toast.LENGTH_SHORT).show();
        };
        if (Build.VERSION.SDK_INT >= 30 && Arrays.asList(permissions).contains(XXPermissions.MANAGE_EXTERNAL_STORAGE)) {
            ActivityResultLauncher<android.content.Intent> settings = registry.register(key,
                    new ActivityResultContracts.StartActivityForResult(), result -> done.run());
            launcher[0] = settings;
            settings.launch(XXPermissions.settingsIntent(activity, permissions));
        } else {
            ActivityResultLauncher<String[]> request = registry.register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> done.run());
            launcher[0] = request;
            request.launch(Build.VERSION.SDK_INT < 30 ? runtime(permissions) : permissions);
        }
    }

    /** Below Android 11 all-files access is asked for as the write permission. */
    private static String[] runtime(String... permissions) {
        String[] asked = permissions.clone();
        for (int i = 0; i < asked.length; i++) {
            if (XXPermissions.MANAGE_EXTERNAL_STORAGE.equals(asked[i])) asked[i] = "android.permission.WRITE_EXTERNAL_STORAGE";
        }
        return asked;
    }
}
