package com.torvania.framework.entities;

/**
 * LiveEvent which exposes sendEvent(T) and postEvent(T) methods.
 *
 * @param <T> The type of data held by this instance
 */
public class MutableLiveEvent<T> extends LiveEvent<T> {

    @Override
    public void postEvent() {
        super.postEvent();
    }

    @Override
    public void sendEvent() {
        super.sendEvent();
    }

    @Override
    public void postEvent(T value) {
        super.postEvent(value);
    }

    @Override
    public void sendEvent(T value) {
        super.sendEvent(value);
    }
}
