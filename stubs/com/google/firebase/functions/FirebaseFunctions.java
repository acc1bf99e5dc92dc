package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Cloud Functions (not served): only the members the app calls. A callable
 * is sent over HTTP to the base URL that the system property {@code firebase.functions.url}
 * points at (for example a server on this machine); with no URL set, every call fails with
 * {@link FirebaseFunctionsException.Code#UNAVAILABLE}.
 */
public class FirebaseFunctions {

    /** The setting that points the callables at a server. */
    public static final String URL_PROPERTY = "firebase.functions.url";

    private static FirebaseFunctions instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    Task<HttpsCallableResult> call(String name, Object data) {
        String baseUrl = System.getProperty(URL_PROPERTY);
        return Tasks.call(executor, () -> new HttpsCallableResult(CallableHttp.post(baseUrl, name, data)));
    }
}
