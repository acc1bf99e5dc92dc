package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase Cloud Functions (not served): a named callable, see FirebaseFunctions. */
public class HttpsCallableReference {

    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return functions.call(name, data);
    }
}
