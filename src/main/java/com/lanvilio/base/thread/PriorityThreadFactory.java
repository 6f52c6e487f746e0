/*
 * Creates threads named from the given name and a counter (name-0, name-1, ...) that set their own
 * android priority before running the task. The priority is set inside the new thread because
 * Process.setThreadPriority applies to the calling thread.
 */
package com.lanvilio.base.thread;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Named threads at the given android thread priority.
 */
public class PriorityThreadFactory implements ThreadFactory {
    private final String mName;
    private final int mPriority;
    private final AtomicInteger mNumber = new AtomicInteger();

    public PriorityThreadFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(mPriority);
                r.run();
            }
        }, mName + "-" + mNumber.getAndIncrement());
    }
}
