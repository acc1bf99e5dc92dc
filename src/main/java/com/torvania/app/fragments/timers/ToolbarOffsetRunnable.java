/*
 * Positions the header's progress layout once views have been measured, as the step that
 * LayoutProgressRunnable queues. It reads the toolbar, collapsing toolbar, title container and
 * progress layout heights and stores offset, start, anchor and end positions on the shared
 * ProjectHeaderBinder. It then moves the progress layout to the start position and marks the
 * binder as positioned.
 */
package com.torvania.app.fragments.timers;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.ui.bindings.GoalDetailBinding;

public final class ToolbarOffsetRunnable implements Runnable {
    public final int height;
    public final ProjectHeaderBinder host;
    public final int topOffset;

    public ToolbarOffsetRunnable(ProjectHeaderBinder projectHeaderBinder, int topOffset, int height) {
        this.host = projectHeaderBinder;
        this.topOffset = topOffset;
        this.height = height;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProjectHeaderBinder projectHeaderBinder = this.host;
        GoalDetailBinding goalDetailBinding = projectHeaderBinder.binding;
        Toolbar toolbar = (Toolbar) goalDetailBinding.toolbar;
        projectHeaderBinder.offset = (float) (((CollapsingToolbarLayout) goalDetailBinding.collapsingToolbar).getHeight() - toolbar.getHeight());
        // Centres the progress layout within the toolbar, then shifts it by half the title
        // container height.
        projectHeaderBinder.anchorY = (((float) (toolbar.getHeight() - goalDetailBinding.progressLayout.getHeight())) / 2.0f) + (((float) ((LinearLayout) goalDetailBinding.titleContainer).getHeight()) / 2.0f);
        // Centres the layout in the content height, adds the header bar offset and scales by 0.8.
        // For example, height 1600, layout 700 and offset 112 give (450+112)*0.8=449.6.
        projectHeaderBinder.startY = ((((float) (this.height - goalDetailBinding.progressLayout.getHeight())) / 2.0f) + ((float) this.topOffset)) * 0.8f;
        float f = projectHeaderBinder.anchorY;
        // The anchor never lies below the start position.
        if (projectHeaderBinder.startY < f) {
            f = projectHeaderBinder.startY;
        }
        projectHeaderBinder.anchorY = f;
        projectHeaderBinder.endY = projectHeaderBinder.anchorY + ((float) goalDetailBinding.progressLayout.getHeight());
        goalDetailBinding.progressLayout.setTranslationY(projectHeaderBinder.startY);
        // Set last, so any reader that checks it finds the other positions already written.
        projectHeaderBinder.positioned = true;
    }
}
