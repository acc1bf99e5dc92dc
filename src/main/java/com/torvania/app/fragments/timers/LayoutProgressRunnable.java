/*
 * Sizes the circular progress bar in a goal detail header from the content area's size and then
 * schedules the vertical placement step. It reads the binding and context from the shared
 * ProjectHeaderBinder and records in that binder's large flag whether the bar is shown. It then
 * queues a ToolbarOffsetRunnable on the progress layout, passing the header bar height and the
 * content height, so the placement step runs after this method returns.
 */
package com.torvania.app.fragments.timers;

import android.widget.RelativeLayout;

import com.torvania.app.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.ui.bindings.GoalDetailBinding;
import app.data.AppUtils;

public final class LayoutProgressRunnable implements Runnable {
    public final ProjectHeaderBinder host;

    public LayoutProgressRunnable(ProjectHeaderBinder projectHeaderBinder) {
        this.host = projectHeaderBinder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int shortestSide;
        ProjectHeaderBinder projectHeaderBinder = this.host;
        GoalDetailBinding goalDetailBinding = projectHeaderBinder.binding;
        int width = goalDetailBinding.contentArea.getWidth();
        int height = goalDetailBinding.contentArea.getHeight();
        int dimension = (int) projectHeaderBinder.context.getResources().getDimension(R.dimen.header_bar_height);
        RelativeLayout relativeLayout = goalDetailBinding.progressLayout;
        CircularProgressBar circularProgressBar = (CircularProgressBar) goalDetailBinding.progressBar;
        float dpToPx = AppUtils.dpToPx(relativeLayout.getContext(), 200.0f);
        float dpToPx2 = AppUtils.dpToPx(relativeLayout.getContext(), 350.0f);
        if (width < height) {
            shortestSide = width;
        } else {
            shortestSide = height;
        }
        // The bar may take 80 percent of the shorter content side; for example, 1000 by 1600 px
        // gives 800.
        float f = ((float) shortestSide) * 0.8f;
        // At or below 200dp the bar is hidden (8 is GONE); above it the size is capped at 350dp
        // and the bar is shown (0 is VISIBLE). At a density of 2, 800 px exceeds 400 and is capped
        // to 700.
        if (f > dpToPx) {
            if (f > dpToPx2) {
                f = dpToPx2;
            }
            projectHeaderBinder.large = true;
            circularProgressBar.getLayoutParams().width = (int) f;
            circularProgressBar.getLayoutParams().height = (int) f;
            circularProgressBar.setVisibility(0);
        } else {
            projectHeaderBinder.large = false;
            circularProgressBar.setVisibility(8);
        }
        relativeLayout.requestLayout();
        // Queued rather than run here, so the placement step reads the progress layout's height
        // after the layout request made just above.
        relativeLayout.post(new ToolbarOffsetRunnable(projectHeaderBinder, dimension, height));
    }
}
