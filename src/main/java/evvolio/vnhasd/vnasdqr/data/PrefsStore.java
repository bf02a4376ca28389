/*
 * Thin wrapper over one named SharedPreferences file. Every call fetches the preferences from the
 * context again, instead of holding them. Reads return the given default when the key is missing.
 * Writes use apply, so they go to disk in the background.
 */
package evvolio.vnhasd.vnasdqr.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private final Context context;
    private final String prefsName;

    public PrefsStore(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return context.getSharedPreferences(prefsName, 0);
    }

    /**
     * Throws ClassCastException if the key holds a value of another type.
     */
    public float getFloat(String key, float def) {
        return getPrefs().getFloat(key, def);
    }

    public int getInt(String key, int def) {
        return getPrefs().getInt(key, def);
    }

    public String getString(String key, String def) {
        return getPrefs().getString(key, def);
    }

    public void putFloat(String key, float value) {
        getEditor().putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        getEditor().putString(key, value).apply();
    }
}
