/*
 * Assigns each view field of TimerTrackingViewHandler from a root view, using the same id that the
 * handler's @BindView annotation declares for that field. ButterKnife.bind in the handler's
 * constructor finds this class by its name and calls its (target, View) constructor, so that name
 * and signature must stay as they are. Each lookup passes the source view, a layout id and a label
 * naming the field. Typed fields also pass the expected class, while the four plain View fields do
 * not.
 */
package com.torvania.app.fragments.timers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.CountdownChronometerView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.actionbars.DefaultTransparentActionBar;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Implementing Unbinder lets ButterKnife.bind return this object to its caller; the handler's
 * constructor discards that return value.
 */
public class TimerTrackingViewHandler_ViewBinding implements Unbinder {
  public TimerTrackingViewHandler_ViewBinding(TimerTrackingViewHandler target, View source) {
    target.vgContentContainer = b_2.c(source, R.id.rl_content_container, "field 'vgContentContainer'", ViewGroup.class);
    // required views that are looked up but not kept in fields
    FrameLayout historyContainer = b_2.c(source, R.id.fl_history_container, "field 'flHistoryContainer'", FrameLayout.class);
    target.vgEndLayout = b_2.c(source, R.id.vg_end_layout, "field 'vgEndLayout'", ViewGroup.class);
    target.endActionBar = b_2.c(source, R.id.end_action_bar, "field 'endActionBar'", DefaultActionBar.class);
    target.rvTimerHistory = b_2.c(source, R.id.rv_timer_history, "field 'rvTimerHistory'", RecyclerViewContainer.class);
    target.appBarLayout = b_2.c(source, R.id.al_timer_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.actionBar = b_2.c(source, R.id.ab_action_bar, "field 'actionBar'", DefaultTransparentActionBar.class);
    target.vgCollapsingContainer = b_2.c(source, R.id.tab_collapse_toolbar, "field 'vgCollapsingContainer'", ViewGroup.class);
    target.vgToolbar = b_2.c(source, R.id.tb_toolbar, "field 'vgToolbar'", ViewGroup.class);
    // vGlow, vPlaceHolder and the two delimiters are declared as plain View, so their lookups take
    // no class argument.
    target.vGlow = b_2.b(source, R.id.v_glow, "field 'vGlow'");
    target.vPlaceHolder = b_2.b(source, R.id.v_placeholder, "field 'vPlaceHolder'");
    target.vgTimerContainer = b_2.c(source, R.id.ll_timer_container, "field 'vgTimerContainer'", ViewGroup.class);
    target.cvTimer = b_2.c(source, R.id.cd_timer, "field 'cvTimer'", CountdownChronometerView.class);
    target.cpbProgressBar = b_2.c(source, R.id.cpb_progress_bar, "field 'cpbProgressBar'", CircularProgressBar.class);
    target.tvBreak = b_2.c(source, R.id.tv_break, "field 'tvBreak'", TextView.class);
    target.tvRound = b_2.c(source, R.id.tv_round, "field 'tvRound'", TextView.class);
    target.clTimerProgressContainer = b_2.c(source, R.id.cl_timer_container, "field 'clTimerProgressContainer'", ViewGroup.class);
    target.vgActiveProject = b_2.c(source, R.id.ll_active_project, "field 'vgActiveProject'", ViewGroup.class);
    target.ivProjectColor = b_2.c(source, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = b_2.c(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.vgTaskSection = b_2.c(source, R.id.rl_task_section, "field 'vgTaskSection'", ViewGroup.class);
    target.tcbTaskCheckbox = b_2.c(source, R.id.tcb_task_checkbox, "field 'tcbTaskCheckbox'", BoostedCheckBox.class);
    target.tvTaskName = b_2.c(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    ViewGroup btnContainer = b_2.c(source, R.id.cl_btn_container, "field 'vgBtnContainer'", ViewGroup.class);
    // Start, pause, resume, skip and end are bound as whole ViewGroup containers; only start and
    // resume also bind their icon and text.
    target.btnStart = b_2.c(source, R.id.ll_action_start, "field 'btnStart'", ViewGroup.class);
    target.ivActionStart = b_2.c(source, R.id.iv_action_start, "field 'ivActionStart'", ImageView.class);
    target.tvActionStart = b_2.c(source, R.id.tv_action_start, "field 'tvActionStart'", TextView.class);
    target.btnPause = b_2.c(source, R.id.ll_action_pause, "field 'btnPause'", ViewGroup.class);
    target.btnResume = b_2.c(source, R.id.ll_action_resume, "field 'btnResume'", ViewGroup.class);
    target.ivActionResume = b_2.c(source, R.id.iv_action_resume, "field 'ivActionResume'", ImageView.class);
    target.tvActionResume = b_2.c(source, R.id.tv_action_resume, "field 'tvActionResume'", TextView.class);
    target.btnSkip = b_2.c(source, R.id.ll_action_skip, "field 'btnSkip'", ViewGroup.class);
    target.btnEnd = b_2.c(source, R.id.ll_action_end, "field 'btnEnd'", ViewGroup.class);
    target.vDelimiterFirst = b_2.b(source, R.id.v_delimiter_first, "field 'vDelimiterFirst'");
    target.vDelimiterSecond = b_2.b(source, R.id.v_delimiter_second, "field 'vDelimiterSecond'");
    // The swipe-up group follows the same order as the handler's field list, so the two can be
    // compared line by line.
    target.vgSwipeUpContainer = b_2.c(source, R.id.ll_swipe_up, "field 'vgSwipeUpContainer'", ViewGroup.class);
    target.tvSwipeUp = b_2.c(source, R.id.tv_swipe_up, "field 'tvSwipeUp'", TextView.class);
    target.ivSwipeUpIcon = b_2.c(source, R.id.iv_swipe_up_icon, "field 'ivSwipeUpIcon'", ImageView.class);
    ViewGroup swipeUpArrow = b_2.c(source, R.id.fl_arrow_swipe_up, "field 'vgSwipeUpArrow'", ViewGroup.class);
  }

  /**
   * Nothing is cleared here, so the handler's fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
