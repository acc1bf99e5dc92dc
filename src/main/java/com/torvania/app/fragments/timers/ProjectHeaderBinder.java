/*
 * Fills a goal detail header from a project colour and name and an optional task, and tints the
 * circular progress bar and the gradient overlay with that colour. The object also carries layout
 * state shared with two runnables. LayoutProgressRunnable sets large and then queues
 * ToolbarOffsetRunnable, which fills offset, startY, anchorY and endY and finally sets positioned.
 */
package com.torvania.app.fragments.timers;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.ui.bindings.GoalDetailBinding;
import androidx.core.graphics.ColorUtils;

public final class ProjectHeaderBinder {
    public final GoalDetailBinding binding;
    public final Context context;
    /**
     * Translation the progress layout is moved to when positioned; written by
     * ToolbarOffsetRunnable.
     */
    public float startY;
    /**
     * True when LayoutProgressRunnable found room for the progress bar and showed it.
     */
    public boolean large;
    /**
     * Collapsing toolbar height minus toolbar height, as measured by ToolbarOffsetRunnable.
     */
    public float offset;
    /**
     * Starts from the toolbar-centred position and is then lowered to startY when startY is
     * smaller.
     */
    public float anchorY;
    /**
     * Set only after all the other positions have been written.
     */
    public boolean positioned;
    /**
     * anchorY plus the progress layout height.
     */
    public float endY;

    public ProjectHeaderBinder(Context context, GoalDetailBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    /**
     * color must be non-null because it is unboxed. The task row appears only when both taskName
     * and taskCompleted are non-null.
     */
    public final void bind(final Integer color, final String name,
                           final String taskName, final Boolean taskCompleted,
                           final boolean showGradient) {
        final GoalDetailBinding b = this.binding;
        b.projectColorView.setColorFilter(color.intValue());
        b.projectNameView.setText(name);
        // If either task value is missing, the whole task container is hidden (8 is GONE).
        if (taskName == null || taskCompleted == null) {
            b.taskContainer.setVisibility(8);
        } else {
            ((BoostedCheckBox) b.taskCheckBox).setChecked(taskCompleted.booleanValue());
            b.taskNameView.setText(taskName);
            b.taskContainer.setVisibility(0);
        }
        ((LinearLayout) b.projectContainer).setVisibility(0);
        final int c = color.intValue();
        final CircularProgressBar progressBar = (CircularProgressBar) b.progressBar;
        final View overlay = b.gradientView;
        // Both the bar and its track use c; the track's alpha of 77 out of 255 is about 30 percent
        // opacity.
        progressBar.setProgressBarColor(c);
        // background track uses the project color at reduced alpha
        progressBar.setBackgroundProgressBarColor(
                ColorUtils.setAlphaComponent(c, 77)
        );
        final Context ctx = this.context;
        // When set, the overlay fades from the project colour at the top to transparent at the
        // bottom, drawn at alpha 66 of 255 (about 26 percent). Otherwise the overlay is made fully
        // transparent.
        if (showGradient) {
            final GradientDrawable g =
                    new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{c, ctx.getColor(R.color.transparent)
                            }
                    );
            g.setCornerRadius(0);
            g.setAlpha(66);
            g.setDither(true);
            overlay.setBackground(g);
        } else {
            overlay.setBackgroundColor(ctx.getColor(R.color.transparent));
        }
    }
}
