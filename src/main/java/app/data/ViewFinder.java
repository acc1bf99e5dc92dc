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
     * promo dialog's "check more", the timeline's offer card): while a discount or last-chance
     * offer runs (sold as the lifetime in-app product) the in-app screen, else the subscriptions.
     */
    public static void openPremiumPurchase(SafeNavController navController, Fragment fragment) {
        Object offer = new androidx.lifecycle.ViewModelProvider(fragment,
                com.torvania.app.di.AppViewModelFactory.forFragment(fragment, new androidx.lifecycle.ViewModelProvider.NewInstanceFactory()))
                .get(com.torvania.app.viewmodel.offer.SaleOfferViewModel.class).dataSource.getOffer().getValue();
        navController.navigate(offer instanceof app.timeline.DefaultInterval || offer instanceof app.timeline.PlainInterval
                ? R.id.buyPremiumFragment : R.id.buySubscriptionPremiumFragment);
    }

    /**
     * The view with the given id in rootView's tree, typed as the caller needs, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(int id, View rootView) {
        return (T) rootView.findViewById(id);
    }

    /**
     * The view with the given id in rootView's tree, or null.
     */
    public static View find(int id, View rootView) {
        return rootView.findViewById(id);
    }

    /**
     * Fades view in over duration ms; the view is made visible when the animation starts.
     */
    public static android.animation.Animator performAlphaAnim(long duration, View view) {
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(duration);
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        return animator;
    }

    /** Fades view in from transparent over durationMs; the caller starts it. */
    public static android.animation.ObjectAnimator createFadeIn(long durationMs, View view) {
        return animateAlpha(view, 0.0f, 1.0f, durationMs, new android.view.animation.DecelerateInterpolator());
    }

    /** Slides a view up from below its own height over durationMs. */
    public static android.view.animation.Animation createSlideUpAnimation(Context context, long durationMs) {
        android.view.animation.Animation animation = new android.view.animation.TranslateAnimation(
                android.view.animation.Animation.RELATIVE_TO_SELF, 0f, android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 1f, android.view.animation.Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(durationMs);
        return animation;
    }

    /** Animates the view's alpha from one value to another. */
    public static android.animation.ObjectAnimator animateAlpha(View view, float from, float to, long durationMs,
            android.animation.TimeInterpolator interpolator) {
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(durationMs);
        animator.setInterpolator(interpolator);
        return animator;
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

    /** Animates the view's scale to the given x and y values; the caller starts it. */
    public static android.animation.ObjectAnimator animateScale(View view, float scaleX, float scaleY,
            long durationMs, android.animation.TimeInterpolator interpolator) {
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofPropertyValuesHolder(view,
                android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX),
                android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY));
        animator.setDuration(durationMs);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /** Inflates the expand/collapse row of the project lists: root, arrow, clickable row, root. */
    public static androidx.recyclerview.widget.w2_2 inflateToggleRow(android.view.LayoutInflater inflater,
                                                                   android.view.ViewGroup parent) {
        View root = inflater.inflate(com.torvania.app.R.layout.row_projects_toggle, parent, false);
        return new androidx.recyclerview.widget.w2_2(root, root.findViewById(com.torvania.app.R.id.iv_toggle_arrow),
                root.findViewById(com.torvania.app.R.id.ll_toggle), root);
    }

    /**
     * The chart periods that suit start..end (both inclusive): days up to 31 days, weeks from 8
     * days to 53 weeks, months beyond 31 days; sorted daily, weekly, monthly.
     */
    public static java.util.TreeSet<app.report.Period2> availablePeriods(org.joda.time.LocalDate start,
            org.joda.time.LocalDate end) {
        int days = org.joda.time.Days.daysBetween(start, end).getDays() + 1;
        java.util.TreeSet<app.report.Period2> periods = new java.util.TreeSet<>();
        if (days <= 31) {
            periods.add(app.report.Period2.DAILY);
        }
        if (days > 7 && days <= 53 * 7) {
            periods.add(app.report.Period2.WEEKLY);
        }
        if (days > 31) {
            periods.add(app.report.Period2.MONTHLY);
        }
        return periods;
    }
}
