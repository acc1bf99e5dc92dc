// Stand-in for Google Play services' GooglePlayServicesAvailabilityException
// (play-services-auth-base is not served by Maven Central): a token failure because Play services
// are missing or outdated. google-api-client-android's GoogleAccountCredential reads it.
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int connectionStatusCode;

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String message, Intent intent) {
        super(message, intent);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
