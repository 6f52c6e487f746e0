/*
 * Keeps one lazily made instance over the private preferences file "lanvilio_sdk", opened from the
 * Application in AppWrapper, so AppWrapper.init must run before the first getInstance.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvilio.base.AppWrapper;

/**
 * The SDK's own preferences file.
 */
public class SharedPreferencesHelper {
    private static SharedPreferencesHelper sInstance;
    private final SharedPreferences mPreferences;

    private SharedPreferencesHelper() {
        mPreferences = AppWrapper.getApp().getSharedPreferences("lanvilio_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreferencesHelper();
        }
        return sInstance;
    }

    public boolean putBoolean(String key, boolean value) {
        // commit writes synchronously and returns whether the write succeeded.
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    /**
     * Tells an unset key from one stored as false, which getBoolean cannot.
     */
    public boolean contains(String key) {
        return mPreferences.contains(key);
    }
}
