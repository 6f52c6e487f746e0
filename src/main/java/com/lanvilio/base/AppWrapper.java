package com.lanvilio.base;

import android.app.Application;
import android.content.res.Resources;

/**
 * Holds the Application the SDK was initialised with, for code that has no Context of its own.
 */
public class AppWrapper {
    private static final AppWrapper sInstance = new AppWrapper();
    private static Application sApp;

    public static AppWrapper getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        sApp = application;
    }

    public static Application getApp() {
        return sApp;
    }

    public static Resources getResources() {
        return sApp.getResources();
    }

    public static String getString(int resId) {
        return sApp.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return sApp.getString(resId, formatArgs);
    }
}
