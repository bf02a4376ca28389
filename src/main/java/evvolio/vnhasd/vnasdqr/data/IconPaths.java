package evvolio.vnhasd.vnasdqr.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * App icons as bitmaps, and as PNG files in the cache.
 */
public class IconPaths {

    /**
     * Draws any drawable, adaptive icons included, onto a bitmap of its own size.
     */
    public static Bitmap drawableToIcon(Drawable drawable) {
        // Colour drawables report -1 as intrinsic size; the floor of 1 keeps createBitmap from
        // throwing.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the icon as a PNG in the cache and returns its path, or "" when it cannot be saved.
     */
    public static String getIconPath(Context context, Bitmap icon) {
        if (icon == null) {
            return "";
        }
        // Named by icon.hashCode(), so bitmaps with the same hash share one file, which is
        // overwritten.
        File file = new File(context.getCacheDir(), "icon_" + icon.hashCode() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless.
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
