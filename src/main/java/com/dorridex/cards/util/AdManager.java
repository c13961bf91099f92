package com.dorridex.cards.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the day of month on which the last interstitial ad was loaded, in the app's preferences.
 */
public class AdManager {
    private static final String PREFS = "ads";
    private static final String KEY_DAY = "day";
    private SharedPreferences mPrefs;

    public AdManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getDay() {
        // Gives 0 when nothing is saved; no day of month is 0, so it never matches today.
        return mPrefs.getInt(KEY_DAY, 0);
    }

    public void setDay(int day) {
        mPrefs.edit().putInt(KEY_DAY, day).apply();
    }
}
