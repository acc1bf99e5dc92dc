package com.torvania.framework.entities;

/**
 * LiveResult which exposes setResult(T) and postResult(T) methods.
 *
 * @param <T> The type of data held by this instance
 */
public class MutableLiveResult<T> extends LiveResult<T> {
    public MutableLiveResult() {
        super();
    }

    public MutableLiveResult(T defaultValue) {
        super(defaultValue);
    }

    @Override
    public void postResult(T value) {
        super.postResult(value);
    }

    @Override
    public void setResult(T value) {
        super.setResult(value);
    }
}
