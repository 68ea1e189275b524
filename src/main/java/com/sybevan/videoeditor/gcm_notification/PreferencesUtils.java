package com.sybevan.videoeditor.gcm_notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app (cached server answers and their fetch times) in one
 * SharedPreferences file, through a single shared instance.
 */
public class PreferencesUtils {
    private static PreferencesUtils instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    private PreferencesUtils(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences(appContext.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The instance is tied to the application, so a new application (as in each test run) gets a
     * fresh one instead of the old application's file.
     */
    public static synchronized PreferencesUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new PreferencesUtils(appContext);
        }
        return instance;
    }

    /**
     * Returns "" for a key that was never set.
     */
    public String getPrefString(String key) {
        return prefs.getString(key, "");
    }

    public void setPrefString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
