/*
 * Passes a permission result, whether it arrives as an activity result or as a fragment result, to
 * the NotificationPermissionHandler found in the owner's c field.
 */
package app.notification;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.e0_2;
import androidx.fragment.app.FragmentResultListener;

public final class PermissionResultListener implements ActivityResultCallback<Object>, FragmentResultListener {
    public final e0_2 owner;

    public PermissionResultListener(e0_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        Boolean granted = (Boolean) result;
        // The handler is looked up on every result, not at construction, and a null handler makes
        // the call a no-op.
        NotificationPermissionHandler callback = (NotificationPermissionHandler) this.owner.c;
        if (callback != null) callback.onPermissionResult();
    }

    @Override
    public void onFragmentResult(String key, Bundle result) {
        result.getBoolean("RESULT_PERMISSION_GRANTED");
        NotificationPermissionHandler callback = (NotificationPermissionHandler) this.owner.c;
        if (callback != null) callback.onPermissionResult();
    }
}
