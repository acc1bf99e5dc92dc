/*
 * Reacts only to the end of an animation, choosing the work by the action code given at
 * construction. Codes 0 and 1 hide the primary or secondary bottom button of a
 * ProjectDetailFragment. Any other value treats the target as a CreateTaskFragment: it hides the
 * keyboard and, if the fragment is still attached, calls d0 on its parent fragment manager with an
 * empty Bundle and the key "RESULT_ANIMATION_ENDED". The other three callbacks do nothing.
 */
package com.torvania.app.fragments.project;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.fragments.CreateTaskFragment;
import com.torvania.app.fragments.common.BaseNavFragment;

import app.data.AppUtils;

/**
 * Animator listener that, when the animation ends, hides a floating button of
 * ProjectDetailFragment or finishes the CreateTaskFragment animation.
 */
public final class ProjectDetailAnimatorListener implements Animator.AnimatorListener {

    /**
     * Selects the branch in onAnimationEnd, and each branch casts the target, so the target's
     * runtime type must match the code.
     */
    public final int action;
    public final BaseNavFragment target;

    public ProjectDetailAnimatorListener(final BaseNavFragment target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        switch (action) {
            // GONE rather than INVISIBLE, so the button also gives up its layout space.
            case 0 ->
                ((FloatingBottomButton) ((ProjectDetailFragment) target).viewHolder.primaryBottomButton)
                        .setVisibility(View.GONE);
            case 1 ->
                ((FloatingBottomButton) ((ProjectDetailFragment) target).viewHolder.secondaryBottomButton)
                        .setVisibility(View.GONE);
            default -> {
                CreateTaskFragment fragment = (CreateTaskFragment) target;
                View actionView = fragment.views.actionEditText;
                AppUtils.hideKeyboard(((ActionEditText) actionView));
                if (fragment.isAdded()) {
                    final Bundle result = new Bundle();
                    fragment.getParentFragmentManager().d0(
                            result, "RESULT_ANIMATION_ENDED");
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
