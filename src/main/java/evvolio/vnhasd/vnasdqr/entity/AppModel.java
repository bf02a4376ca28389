/*
 * Plain holder for one app entry, filled field by field through setters. No field has a default,
 * so each getter returns null until its setter has run.
 */
package evvolio.vnhasd.vnasdqr.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One installed app: apkPath is the installed APK and size its length in bytes.
 */
public class AppModel {
    private String name;
    private String packageName;
    private String apkPath;
    private Bitmap icon;
    /**
     * Has a setter but no getter, so the drawable is stored but never read through this class.
     */
    private Drawable img;
    /**
     * Kept as text, so its formatting is left to the code that sets it.
     */
    private String size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setImg(Drawable img) {
        this.img = img;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
