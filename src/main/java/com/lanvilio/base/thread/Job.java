package com.lanvilio.base.thread;

/**
 * Work run off the main thread; finish gets its result back on the main thread.
 */
public abstract class Job<T> {
    private final String mName;

    public Job(String name) {
        mName = name;
    }

    public abstract T run();

    public void finish(T result) {
    }

    public String getName() {
        return mName;
    }
}
