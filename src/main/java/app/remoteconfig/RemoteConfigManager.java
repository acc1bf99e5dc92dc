/*
 * The same FirebaseRemoteConfig object can reach state from up to three places: the constructor,
 * when a previous fetch status exists, and the success or failure listener once the fetch started
 * here ends. BehaviorSubject replays its latest emission, so late subscribers still receive the
 * config, and the same object may be emitted more than once.
 */
package app.remoteconfig;

import com.torvania.framework.logging.AppLogger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import v4.LogCategory;

/**
 * Configures remote config, registers defaults and starts one fetch. state receives the
 * config once it can be used.
 */
public final class RemoteConfigManager implements RemoteConfigSource {

    /**
     * Created at declaration, so it already exists when the constructor hands this to the
     * listeners.
     */
    public final BehaviorSubject state = BehaviorSubject.create();
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager(FirebaseRemoteConfig config) {
        super();
        // Stored before the fetch starts, because the listeners read manager.remoteConfig when
        // they publish.
        this.remoteConfig = config;

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // 12 hours converts to 43,200 seconds as the minimum interval between fetches.
        settingsBuilder.setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12));
        // The settings task is not awaited; the defaults and the fetch below are started right
        // after it.
        config.setConfigSettingsAsync(settingsBuilder.build());

        // Two in-app default keys, which apply until fetched values are activated;
        // setDefaultsAsync below is not awaited either.
        HashMap<String, Object> map = new HashMap<>();
        // Default functions email and password
        map.put("firebase_functions_email", "service@mail.example");
        map.put("firebase_functions_password", "KfFaOFjYAk5oGnL1S5uFMKUycXA9INq6jVPd72O4cXaqu18pY2WSmj5ZKdGzgLkMUyGvZg+wkzCmeEU8ll9TH6KG4ROuVBWcmFtMHxeRipUEvIcVS2a8PTadGcJVk6bPTWpZu2Sn+VjcZx5BK0ZjLxtHdrxEgMu+pOwRqkqDvfCKkUGSxMvrVhzV1BDL1VeJM0BCqqTt6W2p1Q6zwBsbRNDbpu6YpJXqlGuk+xJYctjL3MkhICuMYiOsmR1ssu5ms522neqgJSSkYrf4XfsCpraBFVCBwnNAJ8aivM62ashVvAeMQKRQWp/6lwsXHWPZOdpMFmEuUDMpej+qa0c+NlfKTDFv7nJCUHgGVJBmOh4lBY5RySvInZtdc+Q6Yo44Vgle00sN4WuBXICzbU87UA9HlRpSE0vK/xz4slV1lDcUbWrBGRVRSH6pfk3Z6ua764zMSJv3kQeEhAFxyRyUg9vcDaVOB08sghcfInjRbGv/OerPYXPmxQSCXm7MhtkdUSsIo8HwH44jDOqKtEWHaItx6xUTO7ZT3TO3zRBdFvrajH5CDf5VfEZd/rPR/6um+xRO9GjOvLBtomsMU9jIOw9EEIaLCLu8Y9VDeeebUK0VquG1zeIvRITkFJzG/dhXaOIksO4nocv6omeOWTaXIakZFXzjc3hK/uOzzsNBB3e=");

        config.setDefaultsAsync(map);

        AppLogger.debug(LogCategory.REMOTE_CONFIG, "Fetching new config");
        // Both callbacks publish into state through this manager.
        config.fetchAndActivate()
                .addOnSuccessListener(new RemoteConfigFetchListener(this))
                .addOnFailureListener(new RemoteConfigFetchListener(this));

        // Any last fetch status other than 0 publishes the config right away, without waiting for
        // the fetch above, and the listeners may then emit it again.
        if (remoteConfig.getInfo().getLastFetchStatus() != 0) {
            state.onNext(remoteConfig);
        }
    }
}
