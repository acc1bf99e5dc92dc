package app.data;

import android.content.Context;
import android.view.View;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import com.torvania.app.R;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.torvania.framework.utils.ScreenUtils;

/**
 * Static helpers for views, navigation and start-up that the screens share.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** Looks a view up by id inside rootView, as the generated view bindings do. */
    public static View findChildViewById(int id, View rootView) {
        return rootView.findViewById(id);
    }

    /** Height of the system status bar in pixels, 0 when the platform does not name one. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Opens the main screen; tablets get its landscape variant.
     */
    public static Intent createMainIntent(Context context) {
        return new Intent().setClassName(context, ScreenUtils.isTablet(context)
                ? "com.torvania.app.activities.MainActivityLand"
                : "com.torvania.app.activities.MainActivity");
    }

    /**
     * Top inset of the display cutout in portrait, 0 otherwise; MainActivity keeps it current.
     */
    public static int safeInsetTop;

    /**
     * Opens the premium purchase screen from a feature that premium unlocks (backup, export, the
     * promo dialog's "check more").
     */
    public static void openPremiumPurchase(SafeNavController navController, Fragment fragment) {
        navController.navigate(R.id.buySubscriptionPremiumFragment);
    }

    /**
     * An alpha animation of the view from invisible to fully shown over the given time; the
     * caller starts it.
     */
    public static android.animation.ObjectAnimator fadeIn(long durationMillis, View view) {
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(durationMillis);
        return animator;
    }

    /**
     * findChildViewById typed for the caller: the view with that id in rootView, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(int id, View rootView) {
        return (T) findChildViewById(id, rootView);
    }
}
