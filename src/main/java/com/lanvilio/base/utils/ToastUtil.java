/*
 * Shows short toasts by posting to the main looper, so any thread may call; the application
 * context is held instead of the caller's, and a resource id is resolved on the calling thread
 * first.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts, shown on the main thread whichever thread asks.
 */
public class ToastUtil {
    public static void toast(Context context, int resId) {
        toast(context, context.getString(resId));
    }

    public static void toast(final Context context, final String msg) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
