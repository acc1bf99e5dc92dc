// Stand-in for Firebase Remote Config (not served by Maven Central). There is no Remote Config
// server here: the values are the in-app defaults, and a fetch completes at once with nothing new
// to activate.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** getLastFetchStatus before any fetch. */
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    /** getLastFetchStatus after a fetch that completed. */
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /** Values are kept as their strings, as the getters read them. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this) {
            this.defaults.clear();
            for (Map.Entry<String, Object> e : defaults.entrySet()) {
                this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Completes with false: no remote values exist, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        synchronized (this) {
            lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
        }
        return Tasks.forResult(false);
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(lastFetchStatus);
    }

    /** The default for key, or "" when there is none. */
    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }
}
