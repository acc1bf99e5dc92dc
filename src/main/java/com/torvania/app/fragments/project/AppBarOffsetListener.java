/*
 * Turns app bar scroll offsets into fades and movement of header views, with one listener type
 * serving two screens chosen by kind. For offsets from 0 down to -scrollRange, (scrollRange +
 * offset) / scrollRange runs from 1 down to 0, and that value drives most of the alphas. The owner
 * is cast to the type its kind implies, so a mismatched owner throws ClassCastException. A
 * scrollRange of 0 turns these ratios into NaN or infinity.
 */
package com.torvania.app.fragments.project;

import android.widget.LinearLayout;

import com.torvania.app.components.views.actionbars.DefaultTransparentActionBar;
import com.torvania.app.components.views.actionbars.ProjectActionBar;
import com.torvania.app.fragments.timers.ProjectHeaderBinder;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.ui.bindings.GoalDetailBinding;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final int scrollRange;

    public final int kind;

    public final Object owner;

    public AppBarOffsetListener(int scrollRange, int kind, Object listenerOwner) {
        this.kind = kind;
        this.owner = listenerOwner;
        this.scrollRange = scrollRange;
    }

    // kind 0: the owner is a ProjectDetailFragment; any other kind: a ProjectHeaderBinder
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        switch (kind) {
            default:
                onOffsetChangedTransition(offset);
                break;
            case 0:
                onOffsetChangedOverlap(offset);
                break;
        }
    }

    private void onOffsetChangedOverlap(int rangeOffset) {
        ProjectDetailFragment projectDetailFragment = (ProjectDetailFragment) owner;
        // Example: with scrollRange 200 and offset -50, alpha is 0.75. The header and completed
        // label go to 0.75, and the action bar title, which gets the complement, goes to 0.25.
        float alpha = (float) (scrollRange + rangeOffset) / scrollRange;
        projectDetailFragment.viewHolder.headerLayout.setAlpha(alpha);
        projectDetailFragment.viewHolder.completedLabel.setAlpha(alpha);
        ((ProjectActionBar) projectDetailFragment.viewHolder.actionBar).setTitleAlpha(1.0F - alpha);
        projectDetailFragment.viewHolder.trackingLayout.setAlpha(alpha + 2);
    }

    private void onOffsetChangedTransition(int verticalOffset) {
        ProjectHeaderBinder headerBinder = (ProjectHeaderBinder) owner;
        GoalDetailBinding binding = headerBinder.binding;
        // Nothing moves until the binder marks itself positioned, because the geometry below reads
        // its startY, anchorY, offset and endY.
        if (!headerBinder.positioned) {
            return;
        }
        float progress = (float) (scrollRange + verticalOffset) / scrollRange;
        ((DefaultTransparentActionBar) binding.actionBar)
                .getTitleView()
                .setAlpha(progress);

        float mainHeaderDiffRef = headerBinder.startY - headerBinder.anchorY;
        float ratio = headerBinder.offset / mainHeaderDiffRef;
        ((CircularProgressBar) binding.progressBar).setAlpha(progress + 1);
        // The header moves from startY toward anchorY in proportion to verticalOffset /
        // headerBinder.offset. Example: startY 300, anchorY 100 and offset 400 give ratio 2, so
        // verticalOffset -200 places the header at y 200.
        binding.headerView.setY((float) verticalOffset / ratio + headerBinder.startY);
        // The interval label's alpha reaches 0 when -verticalOffset equals headerBinder.offset -
        // endY.
        float progressNeg = -verticalOffset / (headerBinder.offset - headerBinder.endY);
        float intervalLabelProgress = 1f - progressNeg;
        ((LinearLayout) binding.intervalLabelLayout).setAlpha(intervalLabelProgress);
        ((LinearLayout) binding.timeLabelLayout).setAlpha(progress);
    }

}
