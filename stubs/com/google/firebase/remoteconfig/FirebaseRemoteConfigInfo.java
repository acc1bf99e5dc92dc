// Stand-in for Firebase Remote Config's fetch info (Firebase Remote Config is not served by Maven
// Central): the outcome of the last fetch, 0 while none has been made.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final int lastFetchStatus;

    FirebaseRemoteConfigInfo(int lastFetchStatus) {
        this.lastFetchStatus = lastFetchStatus;
    }

    public int getLastFetchStatus() {
        return lastFetchStatus;
    }
}
