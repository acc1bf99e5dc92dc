/*
 * Holds the project detail screen's views, taking eighteen constructor parameters and storing them
 * in twenty-four public final fields. Six fields are second names for a view already stored.
 * addTaskButton also appears as primaryBottomButton, and startButton as bottomButton and
 * secondaryBottomButton. projectContainer appears as content and headerLayout, trackingContainer
 * as trackingContainer and trackingLayout, and name as projectNameText and contentTextView.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.FloatingBottomButton;

/**
 * Views of fragment_project_detail, named as the project detail screen and its listeners read
 * them; one view may stand under two names.
 */
public final class ProjectDetailBinding {
    public final View actionBar;
    public final View appBarLayout;
    public final BoostedCheckBox taskCheckBox;
    public final View bottomNavigation;
    public final View countdownChronometer;
    public final View labeledChronometer;
    public final FloatingBottomButton addTaskButton;
    public final FloatingBottomButton primaryBottomButton;
    public final FloatingBottomButton startButton;
    public final FloatingBottomButton bottomButton;
    public final FloatingBottomButton secondaryBottomButton;
    public final View projectColorIcon;
    public final View taskLayout;
    public final View trackingStatusLayout;
    public final View content;
    public final View headerLayout;
    public final View headerContainer;
    public final View trackingContainer;
    public final View trackingLayout;
    public final TextView completedLabel;
    public final TextView projectNameText;
    public final TextView contentTextView;
    public final TextView taskNameText;
    public final TextView timerNameText;

    /**
     * The parameter names do not match the field names. For example, colorView goes to
     * projectColorIcon, trackingTextContainer to trackingStatusLayout, projectHeader to
     * headerContainer and archived to completedLabel.
     */
    public ProjectDetailBinding(View actionBar, View appBarLayout, BoostedCheckBox taskCheckBox,
                                View bottomNavigation, View countdownChronometer,
                                View labeledChronometer, FloatingBottomButton addTaskButton,
                                FloatingBottomButton startButton, View colorView, View taskContainer,
                                View trackingTextContainer, View projectContainer, View projectHeader,
                                View trackingContainer, TextView archived, TextView name,
                                TextView taskName, TextView timerName) {
        this.actionBar = actionBar;
        this.appBarLayout = appBarLayout;
        this.taskCheckBox = taskCheckBox;
        this.bottomNavigation = bottomNavigation;
        this.countdownChronometer = countdownChronometer;
        this.labeledChronometer = labeledChronometer;
        this.addTaskButton = addTaskButton;
        // addTaskButton and primaryBottomButton are one button. Since a View keeps a single click
        // listener, setting one through either name replaces a listener set through the other.
        this.primaryBottomButton = addTaskButton;
        this.startButton = startButton;
        // startButton is reachable under three names, so showing, hiding or enabling bottomButton
        // or secondaryBottomButton changes the start button itself.
        this.bottomButton = startButton;
        this.secondaryBottomButton = startButton;
        this.projectColorIcon = colorView;
        this.taskLayout = taskContainer;
        this.trackingStatusLayout = trackingTextContainer;
        this.content = projectContainer;
        this.headerLayout = projectContainer;
        this.headerContainer = projectHeader;
        this.trackingContainer = trackingContainer;
        this.trackingLayout = trackingContainer;
        this.completedLabel = archived;
        this.projectNameText = name;
        // contentTextView and projectNameText are the same TextView, so text set through one
        // replaces text set through the other.
        this.contentTextView = name;
        this.taskNameText = taskName;
        this.timerNameText = timerName;
    }
}
