// Stand-in for Google Play services' GoogleAuthUtil (play-services-auth-base is not served by Maven
// Central), the two calls google-api-client-android's GoogleAccountCredential makes. There is no
// Google sign-in service here: a token is made on the device for each account and scope and kept
// until cleared, so the Drive client can talk to the Drive replacement this project points it at.
package com.google.android.gms.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GoogleAuthUtil {
    private static final Map<String, String> TOKENS = new HashMap<>();

    private GoogleAuthUtil() {
    }

    /** The token for accountName and scope, made on first use. */
    public static synchronized String getToken(Context context, String accountName, String scope)
            throws GoogleAuthException {
        if (accountName == null || accountName.isEmpty()) {
            throw new GoogleAuthException("BadUsername");
        }
        String key = accountName + "\n" + scope;
        String token = TOKENS.get(key);
        if (token == null) {
            token = UUID.randomUUID().toString();
            TOKENS.put(key, token);
        }
        return token;
    }

    /** Forgets a token, so the next getToken makes a new one. */
    public static synchronized void clearToken(Context context, String token) {
        TOKENS.values().remove(token);
    }
}
