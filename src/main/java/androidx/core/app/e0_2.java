package androidx.core.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.R;
import com.torvania.app.viewmodel.PreferencesViewModel;
import com.torvania.framework.navigation.fragment.INavFragment;

import app.notification.NotificationPermissionHandler;
import app.notification.PermissionResultListener;
import app.storage.PreferenceKeys;

/**
 * The app's three-view holder, kept under the name the shrinker gave it: the views that a
 * layout's binding keeps, in constructor order. Built from a screen alone, it is that screen's
 * notification-permission helper (see q).
 */
public final class e0_2 {
    public final Object a;
    public final Object b;
    public Object c;

    public e0_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * The notification-permission helper of a screen that starts tracking: a is the screen, b the
     * system prompt's launcher (registered here, while the screen is being built), c the handler
     * waiting for an answer.
     */
    public e0_2(Fragment fragment) {
        this.a = fragment;
        this.b = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                (ActivityResultCallback) new PermissionResultListener(this));
    }

    /**
     * Runs the handler at once where notifications may be posted. Otherwise, from Android 13 on,
     * the rationale screen asks first, the first time; later the system prompt asks. The handler
     * runs with whatever answer comes back.
     */
    public void q(NotificationPermissionHandler handler) {
        this.c = handler;
        Fragment fragment = (Fragment) a;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            handler.onPermissionResult();
        } else if (!((INavFragment) fragment).getViewModel(PreferencesViewModel.class).localStorage
                .get(PreferenceKeys.notificationRationaleDisplayed)) {
            fragment.getParentFragmentManager().setFragmentResultListener("RESULT_REQUEST_NOTIFICATIONS", fragment,
                    new PermissionResultListener(this));
            NavHostFragment.findNavController(fragment).navigate(R.id.requestNotificationPermissionFragment);
        } else {
            ((ActivityResultLauncher<String>) b).launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }
}
