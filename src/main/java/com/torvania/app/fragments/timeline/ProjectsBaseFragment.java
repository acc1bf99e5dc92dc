/*
 * Base for bottom dialog fragments that show three swipe-hint arrows, whose animations onStart
 * starts together with staggered delays so the arrows move one after another.
 */
package com.torvania.app.fragments.timeline;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import b.x.t;

import butterknife.BindViews;

import com.torvania.app.R;

import core.shared.ui.fragments.base.BaseBottomDialogFragment;

import java.util.List;

public abstract class ProjectsBaseFragment extends BaseBottomDialogFragment {
    /**
     * Bound in id order, so indexes 0 to 2 match iv_arrow1 to iv_arrow3, and onStart needs all
     * three to be present.
     */
    @BindViews({R.id.iv_arrow1, R.id.iv_arrow2, R.id.iv_arrow3})
    public List<ImageView> vSwipeArrows;

    @Override
    public void onStart() {
        super.onStart();

        AnimatorSet arrowAnimationSet = new AnimatorSet();

        // Start delays of 0, 300 and 600 ms make the arrows move one after another.
        arrowAnimationSet.playTogether(
                createArrowAnimator(vSwipeArrows.get(0), 0),
                createArrowAnimator(vSwipeArrows.get(1), 300),
                createArrowAnimator(vSwipeArrows.get(2), 600)
        );

        arrowAnimationSet.start();
    }

    public final ObjectAnimator createArrowAnimator(View arrow, long startDelay) {
        ObjectAnimator animator = t.x(arrow, 0, 0.7f, 900, new LinearInterpolator());
        animator.setStartDelay(startDelay);
        // Eight repeats give nine plays, and REVERSE alternates the direction, so the ninth play
        // runs the same way as the first.
        animator.setRepeatCount(8);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }
}
