// Stand-in for the meeting engine's activity tracker (part of the service layer that is not rebuilt here).
package com.lanvilio.ylservice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: which one is on top, and whether the app is in front.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStackManager sInstance = new ActivityStackManager();
    private final List<BackAndFrontCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private Application mApplication;
    private WeakReference<Activity> mTop = new WeakReference<>(null);
    private int mStarted;

    public static ActivityStackManager getInstance() {
        return sInstance;
    }

    /** Registers once per Application; later calls with the same one do nothing. */
    public synchronized void init(Application application) {
        if (mApplication == application) {
            return;
        }
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(this);
        }
        mApplication = application;
        mStarted = 0;
        mTop = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(this);
    }

    public void registerBackAndFrontCallback(BackAndFrontCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterBackAndFrontCallback(BackAndFrontCallback callback) {
        mCallbacks.remove(callback);
    }

    public Activity getTopActivity() {
        return mTop.get();
    }

    public boolean hasVisibleActivity() {
        return mStarted > 0;
    }

    /** Brings the app back to the front through the given activity. */
    public static void backToFront(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mTop = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStarted++ == 0) {
            for (BackAndFrontCallback callback : mCallbacks) {
                callback.onBackGroundToFront();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mTop = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStarted > 0 && --mStarted == 0) {
            for (BackAndFrontCallback callback : mCallbacks) {
                callback.onFrontToBackGround();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mTop.get() == activity) {
            mTop = new WeakReference<>(null);
        }
    }

    public interface BackAndFrontCallback {
        void onBackGroundToFront();

        void onFrontToBackGround();
    }
}
