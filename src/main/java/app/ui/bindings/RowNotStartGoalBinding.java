/*
 * Carries the views of one not-started goal row in final fields, each set once from the
 * constructor's arguments.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a not-started goal row (row_not_start_goal_list_item), in the order SectionAdapter
 * looks them up.
 */
public final class RowNotStartGoalBinding {
    public final LinearLayout root;
    public final ImageView projectColor;
    public final LinearLayout activityCard;
    public final TextView progressEndBottom;
    public final TextView progressEndMid;
    public final TextView progressEndTop;
    public final TextView projectName;
    public final TextView setup;
    public final TextView startMid;
    public final TextView startTop;
    public final TextView taskName;
    public final View activityDelimiter;
    public final View setupDelimiter;

    /**
     * Arguments are stored as given, with no lookups and no null checks. Several parameters share
     * a type (eight TextViews, two Views and two LinearLayouts), so swapping two of them still
     * compiles and silently ties each name to the other's view. Callers must keep this exact
     * order.
     */
    public RowNotStartGoalBinding(LinearLayout root, ImageView projectColor, LinearLayout activityCard,
                                  TextView progressEndBottom, TextView progressEndMid, TextView progressEndTop,
                                  TextView projectName, TextView setup, TextView startMid, TextView startTop,
                                  TextView taskName, View activityDelimiter, View setupDelimiter) {
        this.root = root;
        this.projectColor = projectColor;
        this.activityCard = activityCard;
        this.progressEndBottom = progressEndBottom;
        this.progressEndMid = progressEndMid;
        this.progressEndTop = progressEndTop;
        this.projectName = projectName;
        this.setup = setup;
        this.startMid = startMid;
        this.startTop = startTop;
        this.taskName = taskName;
        this.activityDelimiter = activityDelimiter;
        this.setupDelimiter = setupDelimiter;
    }
}
