package androidx.core.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.notification.NotificationPermissionHandler;
import app.notification.PermissionResultListener;

/**
 * The app's three-view holder, kept under the name the shrinker gave it: the views that a
 * layout's binding keeps, in constructor order.
 */
public final class e0_2 {
    public final Object a;
    public final Object b;
    /** The pending NotificationPermissionHandler when this is a fragment's permission helper. */
    public Object c;

    public e0_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * A fragment's notification-permission helper: a = the fragment, b = its permission launcher
     * (registered here, while the fragment is being created).
     */
    public e0_2(Fragment fragment) {
        this.a = fragment;
        this.b = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                (androidx.activity.result.ActivityResultCallback) new PermissionResultListener(this));
    }

    /**
     * Runs the action at once when notifications may be posted; otherwise asks for the permission
     * first and runs it with the answer (PermissionResultListener).
     */
    @SuppressWarnings("unchecked")
    public void q(NotificationPermissionHandler handler) {
        Fragment fragment = (Fragment) a;
        c = handler;
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(fragment.requireContext(),
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            handler.onPermissionResult();
        } else {
            ((ActivityResultLauncher<String>) b).launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }
}
