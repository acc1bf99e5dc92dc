package com.google.firebase.functions;

/** Stand-in for Firebase Cloud Functions (not served): the data a callable returned. */
public class HttpsCallableResult {

    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
