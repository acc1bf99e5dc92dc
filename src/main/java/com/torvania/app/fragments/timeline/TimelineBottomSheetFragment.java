/*
 * Base bottom sheet that pulses three arrow images each time it starts. Subclasses hand the views
 * to setArrows before onStart. onStart then plays three staggered alpha animators together.
 */
package com.torvania.app.fragments.timeline;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.torvania.app.fragments.common.BaseBottomSheetFragment;

import app.data.ViewFinder;

public abstract class TimelineBottomSheetFragment extends BaseBottomSheetFragment {

    private ImageView ivArrow1;
    private ImageView ivArrow2;
    private ImageView ivArrow3;

    @Override
    public void onStart() {
        super.onStart();
        AnimatorSet arrows = new AnimatorSet();
        // Start delays of 0, 300 and 600 ms make the arrows begin one after another.
        Animator animation1 = createArrowAnimator(0, this.ivArrow1);
        Animator animation2 = createArrowAnimator(300, this.ivArrow2);
        Animator animation3 = createArrowAnimator(600, this.ivArrow3);

        arrows.playTogether(animation1, animation2, animation3);
        arrows.start();
    }

    public void setArrows(ImageView ivArrow1, ImageView ivArrow2, ImageView ivArrow3) {
        this.ivArrow1 = ivArrow1;
        this.ivArrow2 = ivArrow2;
        this.ivArrow3 = ivArrow3;
    }

    public static ObjectAnimator createArrowAnimator(long delay, View view) {
        ObjectAnimator animator = ViewFinder.animateAlpha(view,
                0f, 0.7f, 900L, new LinearInterpolator());
        animator.setStartDelay(delay);
        // A repeat count of 8 gives 9 passes in all, and REVERSE makes every second pass run
        // backwards.
        animator.setRepeatCount(8);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }
}
