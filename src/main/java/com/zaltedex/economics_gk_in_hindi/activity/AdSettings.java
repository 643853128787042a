/*
 * Reads one boolean flag from a private preferences file; nothing here writes it.
 */
package com.zaltedex.economics_gk_in_hindi.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether ads show, kept in the app's preferences; ads show unless the setting says otherwise.
 */
public class AdSettings {
    public static final String PREFERENCES_NAME = "ad_settings";
    /**
     * These names are public; AppTest writes the flag directly through them to turn ads off.
     */
    public static final String KEY_ADS_ENABLED = "ads_enabled";
    private final SharedPreferences preferences;

    public AdSettings(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isAdEnabled() {
        // A missing key, as on a fresh install, reads as true, so ads stay on until something
        // stores false.
        return preferences.getBoolean(KEY_ADS_ENABLED, true);
    }
}
