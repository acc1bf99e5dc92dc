/*
 * Holds the timer screen's views under two sets of names. The first block of fields takes the 37
 * constructor parameters one to one. The second block adds no new views; it copies references from
 * the first, so each role name such as startIcon or finishButton reaches the same object as an
 * existing field. Several role names share one view, for example transparentActionBar, topBar and
 * actionBar all reach abActionBar. Both blocks are final and set in one constructor, so the two
 * names of a view always point to the same object.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.actionbars.DefaultTransparentActionBar;

/**
 * The views of fragment_timer_tracking that the timer screen binds. The screen's helpers read some
 * of them under a second name by role (the header, the phase buttons, the labels); those names are
 * set from the same views.
 */
public final class GoalDetailBinding {
    public final DefaultTransparentActionBar abActionBar;
    public final AppBarLayout alTimerAppbar;
    public final View cdTimer;
    public final CoordinatorLayout clAppbarAndHistory;
    public final RelativeLayout clTimerContainer;
    public final CircularProgressBar cpbProgressBar;
    public final DefaultActionBar endActionBar;
    public final ImageView ivActionResume;
    public final ImageView ivActionStart;
    public final ImageView ivProjectColor;
    public final ImageView ivSwipeUpIcon;
    public final LinearLayout llActionEnd;
    public final LinearLayout llActionPause;
    public final LinearLayout llActionResume;
    public final LinearLayout llActionSkip;
    public final LinearLayout llActionStart;
    public final LinearLayout llActiveProject;
    public final LinearLayout llSwipeUp;
    public final LinearLayout llTimerContainer;
    public final RelativeLayout rlContentContainer;
    public final RelativeLayout rlTaskSection;
    public final View rvTimerHistory;
    public final CollapsingToolbarLayout tabCollapseToolbar;
    public final Toolbar tbToolbar;
    public final BoostedCheckBox tcbTaskCheckbox;
    public final TextView tvActionResume;
    public final TextView tvActionStart;
    public final TextView tvBreak;
    public final TextView tvProjectName;
    public final TextView tvRound;
    public final TextView tvSwipeUp;
    public final TextView tvTaskName;
    public final View vDelimiterFirst;
    public final View vDelimiterSecond;
    public final View vGlow;
    public final View vPlaceholder;
    public final RelativeLayout vgEndLayout;

    /**
     * Every field from here on repeats a field above, and most are declared as plain View. Callers
     * that need the concrete type, such as CircularProgressBar or CollapsingToolbarLayout, must
     * read the first-block name or cast.
     */
    public final View transparentActionBar;
    public final View topBar;
    public final View actionBar;
    public final View contentView;
    public final View bottomBar;
    public final View appBarLayout;
    public final View chronometer;
    public final View contentArea;
    public final RelativeLayout progressLayout;
    public final View progressBar;
    public final View headerView;
    public final View collapsingToolbar;
    public final View toolbar;
    public final View titleContainer;
    public final View projectContainer;
    public final ImageView projectColorView;
    public final TextView projectNameView;
    public final View taskContainer;
    public final View taskCheckBox;
    public final TextView taskNameView;
    public final View gradientView;
    public final View recyclerContainer;
    public final TextView roundText;
    public final View roundContainer;
    public final TextView breakLabel;
    public final ImageView startIcon;
    public final TextView startLabel;
    public final ImageView resumeIcon;
    public final TextView resumeLabel;
    public final View idleGroup;
    public final View activeGroup;
    public final View pausedGroup;
    public final View skipButton;
    public final View finishButton;
    public final View nextButton;
    public final View secondaryRow;
    public final View footer;
    public final View controlsLayout;
    public final View intervalLabelLayout;
    public final View timeLabelLayout;
    public final View stoppedGroup;
    public final View idleControls;

    /**
     * All 37 arguments are stored before any role name is set. The role assignments read only the
     * parameters, so their order among themselves does not matter.
     */
    public GoalDetailBinding(DefaultTransparentActionBar abActionBar,
            AppBarLayout alTimerAppbar,
            View cdTimer,
            CoordinatorLayout clAppbarAndHistory,
            RelativeLayout clTimerContainer,
            CircularProgressBar cpbProgressBar,
            DefaultActionBar endActionBar,
            ImageView ivActionResume,
            ImageView ivActionStart,
            ImageView ivProjectColor,
            ImageView ivSwipeUpIcon,
            LinearLayout llActionEnd,
            LinearLayout llActionPause,
            LinearLayout llActionResume,
            LinearLayout llActionSkip,
            LinearLayout llActionStart,
            LinearLayout llActiveProject,
            LinearLayout llSwipeUp,
            LinearLayout llTimerContainer,
            RelativeLayout rlContentContainer,
            RelativeLayout rlTaskSection,
            View rvTimerHistory,
            CollapsingToolbarLayout tabCollapseToolbar,
            Toolbar tbToolbar,
            BoostedCheckBox tcbTaskCheckbox,
            TextView tvActionResume,
            TextView tvActionStart,
            TextView tvBreak,
            TextView tvProjectName,
            TextView tvRound,
            TextView tvSwipeUp,
            TextView tvTaskName,
            View vDelimiterFirst,
            View vDelimiterSecond,
            View vGlow,
            View vPlaceholder,
            RelativeLayout vgEndLayout) {
        this.abActionBar = abActionBar;
        this.alTimerAppbar = alTimerAppbar;
        this.cdTimer = cdTimer;
        this.clAppbarAndHistory = clAppbarAndHistory;
        this.clTimerContainer = clTimerContainer;
        this.cpbProgressBar = cpbProgressBar;
        this.endActionBar = endActionBar;
        this.ivActionResume = ivActionResume;
        this.ivActionStart = ivActionStart;
        this.ivProjectColor = ivProjectColor;
        this.ivSwipeUpIcon = ivSwipeUpIcon;
        this.llActionEnd = llActionEnd;
        this.llActionPause = llActionPause;
        this.llActionResume = llActionResume;
        this.llActionSkip = llActionSkip;
        this.llActionStart = llActionStart;
        this.llActiveProject = llActiveProject;
        this.llSwipeUp = llSwipeUp;
        this.llTimerContainer = llTimerContainer;
        this.rlContentContainer = rlContentContainer;
        this.rlTaskSection = rlTaskSection;
        this.rvTimerHistory = rvTimerHistory;
        this.tabCollapseToolbar = tabCollapseToolbar;
        this.tbToolbar = tbToolbar;
        this.tcbTaskCheckbox = tcbTaskCheckbox;
        this.tvActionResume = tvActionResume;
        this.tvActionStart = tvActionStart;
        this.tvBreak = tvBreak;
        this.tvProjectName = tvProjectName;
        this.tvRound = tvRound;
        this.tvSwipeUp = tvSwipeUp;
        this.tvTaskName = tvTaskName;
        this.vDelimiterFirst = vDelimiterFirst;
        this.vDelimiterSecond = vDelimiterSecond;
        this.vGlow = vGlow;
        this.vPlaceholder = vPlaceholder;
        this.vgEndLayout = vgEndLayout;
        // Three names reach abActionBar, so a listener or visibility change made through any of
        // them applies to the one transparent action bar.
        this.transparentActionBar = abActionBar;
        this.topBar = abActionBar;
        this.actionBar = abActionBar;
        this.contentView = endActionBar;
        this.bottomBar = vPlaceholder;
        this.appBarLayout = alTimerAppbar;
        this.chronometer = cdTimer;
        this.contentArea = vgEndLayout;
        // clTimerContainer is reachable as progressLayout, headerView and stoppedGroup. Hiding it
        // through one of these names hides what the other two names refer to as well.
        this.progressLayout = clTimerContainer;
        this.progressBar = cpbProgressBar;
        this.headerView = clTimerContainer;
        this.collapsingToolbar = tabCollapseToolbar;
        this.toolbar = tbToolbar;
        // llActiveProject backs titleContainer, projectContainer and timeLabelLayout, so all three
        // names lead to one LinearLayout.
        this.titleContainer = llActiveProject;
        this.projectContainer = llActiveProject;
        this.projectColorView = ivProjectColor;
        this.projectNameView = tvProjectName;
        this.taskContainer = rlTaskSection;
        this.taskCheckBox = tcbTaskCheckbox;
        this.taskNameView = tvTaskName;
        this.gradientView = vGlow;
        this.recyclerContainer = rvTimerHistory;
        // roundText and roundContainer are the same TextView, tvRound. Changing the visibility of
        // either changes the label itself.
        this.roundText = tvRound;
        this.roundContainer = tvRound;
        this.breakLabel = tvBreak;
        this.startIcon = ivActionStart;
        this.startLabel = tvActionStart;
        this.resumeIcon = ivActionResume;
        this.resumeLabel = tvActionResume;
        // The action groups map one to one: idleGroup is llActionStart, activeGroup is
        // llActionPause and pausedGroup is llActionResume. Below them, skipButton and finishButton
        // are llActionSkip and llActionEnd.
        this.idleGroup = llActionStart;
        this.activeGroup = llActionPause;
        this.pausedGroup = llActionResume;
        this.skipButton = llActionSkip;
        this.finishButton = llActionEnd;
        this.nextButton = vDelimiterFirst;
        this.secondaryRow = vDelimiterSecond;
        this.footer = rlContentContainer;
        // controlsLayout and intervalLabelLayout both reach llTimerContainer.
        this.controlsLayout = llTimerContainer;
        this.intervalLabelLayout = llTimerContainer;
        this.timeLabelLayout = llActiveProject;
        this.stoppedGroup = clTimerContainer;
        this.idleControls = rvTimerHistory;
    }
}
