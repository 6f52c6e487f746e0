// Stand-in for the meeting engine's observer wrapper (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.observer;

/**
 * Holds an engine observer and turns its events into the service layer's.
 *
 * @param <O> the engine observer
 */
public abstract class AbsMeetingObserverWrapper<O> {
    protected String mCid;

    public void register(String cid) {
        mCid = cid;
        addObserver(getObserver());
    }

    public void unregister() {
        removeObserver(getObserver());
    }

    protected int getTalkId() {
        return Integer.parseInt(mCid);
    }

    protected abstract O getObserver();

    protected abstract void addObserver(O observer);

    protected abstract void removeObserver(O observer);
}
