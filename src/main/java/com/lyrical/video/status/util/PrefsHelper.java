package com.lyrical.video.status.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store (ad ids, in-app id, purchase flag) in one SharedPreferences file.
 */
public class PrefsHelper {
    public static final String PREFS_NAME = "lyrical_video_status_prefs";

    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored string, or "" when unset. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /** The stored flag, or false when unset. */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
