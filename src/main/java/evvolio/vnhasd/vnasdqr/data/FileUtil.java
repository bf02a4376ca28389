package evvolio.vnhasd.vnasdqr.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Folder and file helpers: prepares the app's public folders and shares a file with other apps.
 */
public class FileUtil {

    /**
     * Creates the folder when it is missing; returns whether it exists afterwards.
     */
    public static boolean ensureDir(String dir) {
        File folder = new File(dir);
        // The directory is checked first, since mkdirs returns false for a folder that already
        // exists.
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * Offers the APK at path to other apps through the system share sheet.
     */
    public static void shareFile(Context context, String path) {
        // The authority is the package name plus .fileprovider; it must match a manifest provider
        // that covers this path, or this throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        // The read grant lets the receiving app open the content URI.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("application/vnd.android.package-archive")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
