package app.notification;

import android.os.Bundle;

import androidx.core.app.e0_2;
import androidx.fragment.app.r1_2;

public final class PermissionResultListener implements e.b_2, r1_2 {
    public final e0_2 owner;

    public PermissionResultListener(e0_2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object result) {
        Boolean granted = (Boolean) result;
        // The callback may be null here, in which case the result is dropped.
        NotificationPermissionHandler callback = (NotificationPermissionHandler) this.owner.c;
        if (callback != null) callback.onPermissionResult();
    }

    @Override
    public void p(Bundle result, String key) {
        // The granted flag is read but not used. Any result triggers the same callback.
        result.getBoolean("RESULT_PERMISSION_GRANTED");
        NotificationPermissionHandler callback = (NotificationPermissionHandler) this.owner.c;
        callback.onPermissionResult();
    }
}
