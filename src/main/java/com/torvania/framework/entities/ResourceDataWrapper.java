package com.torvania.framework.entities;

/**
 * The outcome of a background job: either its data or the exception that stopped it.
 */
public class ResourceDataWrapper<T> {

    private final T data;

    private final Exception exception;

    public ResourceDataWrapper(T data) {
        this.data = data;
        this.exception = null;
    }

    public ResourceDataWrapper(Exception exception) {
        this.data = null;
        this.exception = exception;
    }

    public T getData() {
        return data;
    }

    public Exception getException() {
        return exception;
    }
}
