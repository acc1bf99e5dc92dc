// Stand-in for Google Play services' GoogleAuthException (play-services-auth-base is not served by
// Maven Central): a failure to get an OAuth token. google-api-client-android's
// GoogleAccountCredential and the app's Drive code use it.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
