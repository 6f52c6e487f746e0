package com.lanvilio.base.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread at most once per interval: triggers that come while a run is
 * pending are folded into it, the last parameters winning.
 */
public class ThrottleTask<T> {
    private static final long INTERVAL = 300;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Task<T> mTask;
    private boolean mPending;
    private final Runnable mRun = new Runnable() {
        @Override
        public void run() {
            synchronized (ThrottleTask.this) {
                mPending = false;
            }
            mTask.run();
        }
    };

    public ThrottleTask(Task<T> task) {
        mTask = task;
    }

    public ThrottleTask(final Runnable runnable) {
        this(new Task<T>() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    public void trigger() {
        trigger(false, null);
    }

    /**
     * @param immediately run now instead of at the end of the interval
     */
    public synchronized void trigger(boolean immediately, T params) {
        mTask.mParams = params;
        if (immediately) {
            cancel();
            mHandler.post(mRun);
            mPending = true;
        } else if (!mPending) {
            mPending = true;
            mHandler.postDelayed(mRun, INTERVAL);
        }
    }

    public synchronized void cancel() {
        mHandler.removeCallbacks(mRun);
        mPending = false;
    }

    public abstract static class Task<T> {
        protected T mParams;

        public abstract void run();
    }
}
