/*
 * Receives the outcome of the fetch-and-activate task that the manager starts and publishes the
 * manager's config into its state subject. The manager registers separate instances for success
 * and for failure. A failed fetch still publishes once if state holds no value yet, so subscribers
 * always get a config.
 */
package app.remoteconfig;

import com.torvania.framework.logging.AppLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import v4.LogCategory;

public final class RemoteConfigFetchListener implements OnSuccessListener, OnFailureListener {

    public final RemoteConfigManager owner;

    public RemoteConfigFetchListener(RemoteConfigManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.warn(LogCategory.REMOTE_CONFIG, "Failed to update remote config.", e);
        RemoteConfigManager manager = this.owner;
        BehaviorSubject state = manager.state;
        // Publishes the current config only while the state holds no value. A value already
        // published is left untouched.
        if (!state.hasValue()) {
            state.onNext(manager.remoteConfig);
        }
    }

    @Override
    public void onSuccess(Object result) {
        Boolean isUpdated = (Boolean) result;
        RemoteConfigManager remoteConfigManager = this.owner;
        // getClass only dereferences the owner here, throwing NullPointerException if it is null,
        // before anything is logged.
        remoteConfigManager.getClass();
        AppLogger.debug(LogCategory.REMOTE_CONFIG, "Updated remote config: " + isUpdated);
        // Boolean.TRUE.equals treats null and false alike, so only a true result publishes;
        // otherwise state keeps whatever was published earlier.
        if (Boolean.TRUE.equals(isUpdated)) {
            remoteConfigManager.state.onNext(remoteConfigManager.remoteConfig);
        }
    }
}
