package com.torvania.framework.entities;

/**
 * The outcome of a background job handed to its observers: either its data (which may be null,
 * meaning "nothing there") or the exception it failed with.
 */
public class ResourceDataWrapper<T> {

    private final T data;
    private final Throwable exception;

    public ResourceDataWrapper(T data) {
        this.data = data;
        this.exception = null;
    }

    public ResourceDataWrapper(Throwable exception) {
        this.data = null;
        this.exception = exception;
    }

    public T getData() {
        return data;
    }

    public Throwable getException() {
        return exception;
    }
}
