/*
 * Holds references to the views of the timer tracking screen and paints the active project into
 * them. The constructor fills every annotated field from a root view through ButterKnife, so it
 * has to run before any field is used. showActiveProject then takes one project color and applies
 * it to the project icon, the circular progress bar and the top glow. It also shows or hides the
 * task row depending on which task values it is given.
 */
package com.torvania.app.fragments.timers;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.CountdownChronometerView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.actionbars.DefaultTransparentActionBar;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class TimerTrackingViewHandler {

    @BindView(R.id.rl_content_container)
    public ViewGroup vgContentContainer;
    @BindView(R.id.vg_end_layout)
    public ViewGroup vgEndLayout;
    @BindView(R.id.end_action_bar)
    public DefaultActionBar endActionBar;
    @BindView(R.id.rv_timer_history)
    public RecyclerViewContainer rvTimerHistory;
    @BindView(R.id.al_timer_appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.ab_action_bar)
    public DefaultTransparentActionBar actionBar;
    @BindView(R.id.tab_collapse_toolbar)
    public ViewGroup vgCollapsingContainer;
    @BindView(R.id.tb_toolbar)
    public ViewGroup vgToolbar;
    @BindView(R.id.v_glow)
    public View vGlow;
    @BindView(R.id.v_placeholder)
    public View vPlaceHolder;
    // Timers and Actioning Button
    @BindView(R.id.ll_timer_container)
    public ViewGroup vgTimerContainer;
    @BindView(R.id.cd_timer)
    public CountdownChronometerView cvTimer;
    @BindView(R.id.cpb_progress_bar)
    public CircularProgressBar cpbProgressBar;
    @BindView(R.id.tv_break)
    public TextView tvBreak;
    @BindView(R.id.tv_round)
    public TextView tvRound;
    @BindView(R.id.cl_timer_container)
    public ViewGroup clTimerProgressContainer;
    // Active Project
    @BindView(R.id.ll_active_project)
    public ViewGroup vgActiveProject;
    @BindView(R.id.iv_project_color)
    public ImageView ivProjectColor;
    @BindView(R.id.tv_project_name)
    public TextView tvProjectName;
    @BindView(R.id.rl_task_section)
    public ViewGroup vgTaskSection;
    @BindView(R.id.tcb_task_checkbox)
    public BoostedCheckBox tcbTaskCheckbox;
    @BindView(R.id.tv_task_name)
    public TextView tvTaskName;
    @BindView(R.id.ll_action_start)
    public ViewGroup btnStart;
    @BindView(R.id.iv_action_start)
    public ImageView ivActionStart;
    @BindView(R.id.tv_action_start)
    public TextView tvActionStart;
    @BindView(R.id.ll_action_pause)
    public ViewGroup btnPause;
    @BindView(R.id.ll_action_resume)
    public ViewGroup btnResume;
    @BindView(R.id.iv_action_resume)
    public ImageView ivActionResume;
    @BindView(R.id.tv_action_resume)
    public TextView tvActionResume;
    @BindView(R.id.ll_action_skip)
    public ViewGroup btnSkip;
    @BindView(R.id.ll_action_end)
    public ViewGroup btnEnd;
    @BindView(R.id.v_delimiter_first)
    public View vDelimiterFirst;
    @BindView(R.id.v_delimiter_second)
    public View vDelimiterSecond;
    // Swipe Up
    @BindView(R.id.ll_swipe_up)
    public ViewGroup vgSwipeUpContainer;
    @BindView(R.id.tv_swipe_up)
    public TextView tvSwipeUp;
    @BindView(R.id.iv_swipe_up_icon)
    public ImageView ivSwipeUpIcon;

    /**
     * Used only to resolve the transparent color resource in showActiveProject.
     */
    public Context context;
    public float swipeStartY;
    public float swipeEndY;
    public float startOffset;
    public float endOffset;
    public boolean isCollapsed, isTaskVisible;

    public TimerTrackingViewHandler(Context context, View view) {
        this.context = context;
        ButterKnife.bind(this, view);
    }

    /**
     * projectColor is unboxed to int for the color calls, so a null color throws
     * NullPointerException; projectName and the task values are passed straight to the views.
     */
    public void showActiveProject(Integer projectColor, String projectName, String taskName, Boolean taskChecked, boolean isActive) {
        ivProjectColor.setColorFilter(projectColor);
        tvProjectName.setText(projectName);
        // The task row shows only when both the name and the checked flag are given; for example,
        // a task name with a null flag hides the row rather than showing it unchecked.
        if (taskName != null && taskChecked != null) {
            tcbTaskCheckbox.setChecked(taskChecked);
            tvTaskName.setText(taskName);
            vgTaskSection.setVisibility(View.VISIBLE);
        } else {
            vgTaskSection.setVisibility(View.GONE);
        }
        // The project row is made visible on every call; nothing here ever hides it again.
        vgActiveProject.setVisibility(View.VISIBLE);
        cpbProgressBar.setProgressBarColor(projectColor);
        // Alpha 77 of 255 gives the track about 30 percent of the project color's opacity, so the
        // filled arc stands out against the same hue.
        cpbProgressBar.setBackgroundProgressBarColor(ColorUtils.setAlphaComponent(projectColor, 77));

        if (isActive) {
            // Vertical gradient that fades from the project color at the top to the transparent
            // color resource at the bottom.
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{projectColor, ContextCompat.getColor(context, R.color.transparent)});

            gradient.setCornerRadius(0f);
            // Drawable alpha 66 of 255 scales the whole gradient to about 26 percent so the glow
            // stays faint, and dithering smooths banding along the fade.
            gradient.setAlpha(66);
            gradient.setDither(true);
            vGlow.setBackground(gradient);
        } else {
            // Replacing the background also drops any gradient left over from an earlier active
            // call.
            vGlow.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
    }
}
