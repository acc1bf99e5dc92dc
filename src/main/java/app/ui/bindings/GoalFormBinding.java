/*
 * Holds the twenty-seven views of the goal creation form in public final fields, each set from the
 * constructor parameter of the same name and never reassigned. The two text inputs, the cards and
 * rows, and the value labels all live here, so the fragment reads them without further lookups.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.IrisActionBar;
import com.torvania.app.components.views.containers.IrisScrollView;

/** Views of fragment_create_goal, in the order CreateGoalFragment passes them. */
public final class GoalFormBinding {
    public final IrisActionBar actionBar;
    /**
     * descriptionInput comes before titleInput, here and in the constructor. Both are
     * ActionEditText, so passing them in the other order compiles but binds the description field
     * as the title.
     */
    public final ActionEditText descriptionInput;
    public final ActionEditText titleInput;
    public final FloatingBottomButton fbSaveGoal;
    public final ImageView cancelEndButton;
    public final ImageView cancelStartButton;
    public final ImageView projectColorIcon;
    public final LinearLayout projectLayout;
    public final LinearLayout goalNameCard;
    public final RelativeLayout activityCard;
    public final RelativeLayout addRulesCard;
    /**
     * dateCard is a LinearLayout, while endDateCard and startDateCard are RelativeLayouts. If a
     * layout change alters one of these views' class, the field type and the constructor parameter
     * must change with it.
     */
    public final LinearLayout dateCard;
    public final RelativeLayout endDateCard;
    public final RelativeLayout rulesCard;
    public final RelativeLayout rulesRepeatCard;
    public final RelativeLayout rulesTargetCard;
    public final RelativeLayout startDateCard;
    public final IrisScrollView scrollContainer;
    /**
     * Nine TextViews follow one another in this list and in the constructor. Their position in the
     * call is the only thing that tells, for instance, addActivityHint from taskNameText.
     */
    public final TextView addActivityHint;
    public final TextView endsValue;
    public final TextView projectNameText;
    public final TextView rulesRepeatValue;
    public final TextView rulesTargetText;
    public final TextView rulesTargetDescText;
    public final TextView rulesValueText;
    public final TextView startsValue;
    public final TextView taskNameText;

    /**
     * Each argument is stored as it is, with no null check. A view missing from the caller
     * therefore only fails later, when code dereferences its field.
     */
    public GoalFormBinding(IrisActionBar actionBar, ActionEditText descriptionInput, ActionEditText titleInput, FloatingBottomButton fbSaveGoal, ImageView cancelEndButton, ImageView cancelStartButton, ImageView projectColorIcon, LinearLayout projectLayout, LinearLayout goalNameCard, RelativeLayout activityCard, RelativeLayout addRulesCard, LinearLayout dateCard, RelativeLayout endDateCard, RelativeLayout rulesCard, RelativeLayout rulesRepeatCard, RelativeLayout rulesTargetCard, RelativeLayout startDateCard, IrisScrollView scrollContainer, TextView addActivityHint, TextView endsValue, TextView projectNameText, TextView rulesRepeatValue, TextView rulesTargetText, TextView rulesTargetDescText, TextView rulesValueText, TextView startsValue, TextView taskNameText) {
        this.actionBar = actionBar;
        this.descriptionInput = descriptionInput;
        this.titleInput = titleInput;
        this.fbSaveGoal = fbSaveGoal;
        this.cancelEndButton = cancelEndButton;
        this.cancelStartButton = cancelStartButton;
        this.projectColorIcon = projectColorIcon;
        this.projectLayout = projectLayout;
        this.goalNameCard = goalNameCard;
        this.activityCard = activityCard;
        this.addRulesCard = addRulesCard;
        this.dateCard = dateCard;
        this.endDateCard = endDateCard;
        this.rulesCard = rulesCard;
        this.rulesRepeatCard = rulesRepeatCard;
        this.rulesTargetCard = rulesTargetCard;
        this.startDateCard = startDateCard;
        this.scrollContainer = scrollContainer;
        this.addActivityHint = addActivityHint;
        this.endsValue = endsValue;
        this.projectNameText = projectNameText;
        this.rulesRepeatValue = rulesRepeatValue;
        this.rulesTargetText = rulesTargetText;
        this.rulesTargetDescText = rulesTargetDescText;
        this.rulesValueText = rulesValueText;
        this.startsValue = startsValue;
        this.taskNameText = taskNameText;
    }
}
