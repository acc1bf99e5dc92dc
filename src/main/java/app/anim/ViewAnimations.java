package app.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * View animations the screens start themselves.
 */
public final class ViewAnimations {

    private ViewAnimations() {
    }

    /** Fades the view in from transparent over the given milliseconds; the caller starts it. */
    public static Animator fadeIn(long durationMillis, View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(durationMillis);
    }
}
