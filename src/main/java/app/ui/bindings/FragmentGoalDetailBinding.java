/*
 * Collects the goal detail screen's views into public final fields that the fragment reads after
 * one lookup. Most parameters go straight into the field of the same name. A few are stored under
 * a different name, or under two names at once, so two fields can refer to one view. The
 * constructor only assigns: it does not inflate, check for null or copy anything.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import widgets.ProgressCard;

/**
 * The views of the goal detail screen (layout fragment_goal_detail), as GoalDetailFragment finds
 * them. The rules' second card (targetCard/targetValue) is rl_activity_card with tv_rules_header;
 * viewMoreHistory is the play/stop icon (iv_start_end_project) and progressLegendArrowRow the
 * "View all" row (ll_view_more_history_card).
 */
public final class FragmentGoalDetailBinding {
    public final CoordinatorLayout root;
    public final View actionBar;
    public final ProgressCard progressContainer;
    public final ImageView progressLegendArrow;
    public final ImageView progressLegendColor1;
    public final ImageView projectColor;
    public final ImageView startEndIcon;
    public final LinearLayout historyCard;
    public final LinearLayout progressCard;
    public final LinearLayout progressLegendArrowRow;
    public final LinearLayout rulesCard;
    public final ConstraintLayout streakCard;
    public final ImageView viewMoreHistory;
    public final RelativeLayout targetCard;
    public final RelativeLayout endCard;
    public final RelativeLayout repeatCard;
    public final RelativeLayout rulesTargetCard;
    public final RelativeLayout startCard;
    public final RecyclerView historyList;
    public final RecyclerView historyContainer;
    public final TextView activityHeader;
    public final TextView currentStreakValue;
    public final TextView endsValue;
    public final TextView goalDescription;
    public final TextView historyHeader;
    public final TextView longestStreakValue;
    public final TextView progressLegend1;
    public final TextView progressLegend2;
    public final TextView projectName;
    public final TextView targetValue;
    public final TextView rulesRepeatValue;
    public final TextView rulesTarget;
    public final TextView rulesTargetDesc;
    public final TextView rulesValue;
    public final TextView startsValue;
    public final TextView streakHeader;
    public final TextView taskName;
    public final View dateDelimiter;

    /**
     * The parameter names and the field names differ. The LinearLayout parameter viewMoreHistory
     * lands in progressLegendArrowRow, activityCard in targetCard, rulesRepeatCard in repeatCard,
     * goalHistory in two fields, and rulesHeader in targetValue. Callers match arguments by
     * parameter position, while readers use the field names.
     */
    public FragmentGoalDetailBinding(CoordinatorLayout root, View actionBar, ProgressCard progressContainer,
            ImageView progressLegendArrow, ImageView progressLegendColor1, ImageView projectColor,
            ImageView startEndIcon, LinearLayout historyCard, LinearLayout progressCard,
            LinearLayout progressLegendArrowRow, LinearLayout rulesCard, ConstraintLayout streakCard,
            LinearLayout viewMoreHistory, RelativeLayout activityCard, RelativeLayout endCard,
            RelativeLayout rulesRepeatCard, RelativeLayout rulesTargetCard, RelativeLayout startCard,
            RecyclerView goalHistory, TextView activityHeader, TextView currentStreakValue,
            TextView endsValue, TextView goalDescription, TextView historyHeader,
            TextView longestStreakValue, TextView progressLegend1, TextView progressLegend2,
            TextView projectName, TextView rulesHeader, TextView rulesRepeatValue, TextView rulesTarget,
            TextView rulesTargetDesc, TextView rulesValue, TextView startsValue, TextView streakHeader,
            TextView taskName, View dateDelimiter) {
        this.root = root;
        this.actionBar = actionBar;
        this.progressContainer = progressContainer;
        this.progressLegendArrow = progressLegendArrow;
        this.progressLegendColor1 = progressLegendColor1;
        this.projectColor = projectColor;
        this.startEndIcon = startEndIcon;
        this.historyCard = historyCard;
        this.progressCard = progressCard;
        // The LinearLayout parameter named viewMoreHistory is stored here, not in the field that
        // shares its name.
        this.progressLegendArrowRow = viewMoreHistory;
        this.rulesCard = rulesCard;
        this.streakCard = streakCard;
        // The viewMoreHistory field takes startEndIcon, so this field and startEndIcon reach one
        // ImageView. Changing that icon's image, visibility or listener through either name
        // affects the same view.
        this.viewMoreHistory = startEndIcon;
        this.targetCard = activityCard;
        this.endCard = endCard;
        this.repeatCard = rulesRepeatCard;
        this.rulesTargetCard = rulesTargetCard;
        this.startCard = startCard;
        // historyList and historyContainer both receive goalHistory, so an adapter or layout
        // manager set through one is seen through the other.
        this.historyList = goalHistory;
        this.historyContainer = goalHistory;
        this.activityHeader = activityHeader;
        this.currentStreakValue = currentStreakValue;
        this.endsValue = endsValue;
        this.goalDescription = goalDescription;
        this.historyHeader = historyHeader;
        this.longestStreakValue = longestStreakValue;
        this.progressLegend1 = progressLegend1;
        this.progressLegend2 = progressLegend2;
        this.projectName = projectName;
        // targetValue holds the rulesHeader TextView, while rulesTarget and rulesTargetDesc keep
        // their own names below.
        this.targetValue = rulesHeader;
        this.rulesRepeatValue = rulesRepeatValue;
        this.rulesTarget = rulesTarget;
        this.rulesTargetDesc = rulesTargetDesc;
        this.rulesValue = rulesValue;
        this.startsValue = startsValue;
        this.streakHeader = streakHeader;
        this.taskName = taskName;
        this.dateDelimiter = dateDelimiter;
    }
}
