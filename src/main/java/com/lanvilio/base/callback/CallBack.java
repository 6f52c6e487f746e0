package com.lanvilio.base.callback;

/**
 * Result of an asynchronous call. Both outcomes do nothing unless overridden. Callbacks built with
 * the same Releasable are dropped together once it is released.
 *
 * @param <T> the result
 * @param <E> the error
 */
public abstract class CallBack<T, E> {
    private final Releasable mReleasable;

    public CallBack() {
        this(new Releasable());
    }

    public CallBack(Releasable releasable) {
        mReleasable = releasable == null ? new Releasable() : releasable;
    }

    public void onSuccess(T t) {
    }

    public void onFailure(E e) {
    }

    public Releasable getReleasable() {
        return mReleasable;
    }

    public boolean isReleased() {
        return mReleasable.isReleased();
    }

    public static class Releasable {
        private volatile boolean mReleased;

        public void release() {
            mReleased = true;
        }

        public boolean isReleased() {
            return mReleased;
        }
    }
}
