/*
 * Turns the views passed to its constructor into final fields, several of them reachable under two
 * names through chained assignments. A field's name often matches a different parameter than the
 * one it receives, so only the assignment, not the name, tells which view a field holds.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.IrisActionBar;
import com.torvania.app.components.views.containers.IrisScrollView;

/**
 * Views of fragment_goal_rules, passed in id order by GoalRulesFragment. Each field carries the name
 * the rules screen's code gives it, bound to the view that does that job, so several names can
 * share a view and a name can differ from its id:
 * et/targetAmountInput is et_track_value, ev/periodAmountInput et_repeat_value, and
 * etRepeatValue/hoursInput, eth/minutesInput, etm/secondsInput the duration's three fields.
 * hideOptionalCards resets what the goal config observer shows again: rlGoalCard is the goal/limit
 * choice (typeHint), rlRecordsCard the duration/days/records choice (targetTypeHint),
 * rlDurationCard the duration input, rlRepeatValueCard the minimum-duration prompt, rlLimitCard the
 * repeat summary and llRepeatDays the "every N days" card.
 */
public final class FragmentGoalRulesBinding {
    /**
     * et and targetAmountInput are one view, the etTrackValue argument; the same pairing holds for
     * ev/periodAmountInput and the other two-name fields below.
     */
    public final ActionEditText et;
    public final ActionEditText targetAmountInput;
    public final ActionEditText ev;
    public final ActionEditText periodAmountInput;
    /**
     * The field etRepeatValue holds the hours input (etDurationHrsValue), not the constructor
     * argument named etRepeatValue, which ends up in ev.
     */
    public final ActionEditText etRepeatValue;
    public final ActionEditText hoursInput;
    public final ActionEditText eth;
    public final ActionEditText minutesInput;
    public final ActionEditText etm;
    public final ActionEditText secondsInput;
    public final FloatingBottomButton fb;
    public final FloatingBottomButton saveButton;
    public final ImageView cancelDuration;
    public final ImageView cancelRepeat;
    public final ImageView cancelRepeatValue;
    public final ImageView cancelTrackType;
    public final ImageView cancelTrackValue;
    public final ImageView cancelValueDuration;
    /**
     * goalCard, limitCard, durationCard and recordsCard take the arguments named rlGoalCard,
     * rlLimitCard, rlDurationCard and rlRecordsCard, while the fields with those rl names hold
     * other views, so the two sets are not interchangeable.
     */
    public final RelativeLayout goalCard;
    public final RelativeLayout limitCard;
    public final RelativeLayout durationCard;
    public final RelativeLayout rlDaysCard;
    public final RelativeLayout recordsCard;
    public final LinearLayout llDurationHrs;
    public final LinearLayout llDurationMin;
    public final LinearLayout llDurationSec;
    public final LinearLayout llTrackTypeItem;
    public final LinearLayout llValueDurationItem;
    /**
     * repeatDays is the llRepeatDays argument; the field llRepeatDays is a different view, the
     * rlRepeatValueCard argument.
     */
    public final LinearLayout repeatDays;
    public final LinearLayout rlGoalCard;
    public final LinearLayout typeHint;
    public final RelativeLayout rlTrackTypeCard;
    public final RelativeLayout targetSection;
    public final LinearLayout rlRecordsCard;
    public final LinearLayout targetTypeHint;
    public final RelativeLayout rlTrackValueCard;
    public final RelativeLayout targetAmountLayout;
    /**
     * Typed ConstraintLayout because it holds clDurationItemCard, whereas durationCard is the
     * RelativeLayout passed as rlDurationCard.
     */
    public final ConstraintLayout rlDurationCard;
    public final ConstraintLayout durationInputLayout;
    public final RelativeLayout rlRepeatValueCard;
    public final RelativeLayout minDurationPrompt;
    public final RelativeLayout rlValueDurationCard;
    public final RelativeLayout minDurationLayout;
    public final RelativeLayout rlAddRepeatCard;
    public final RelativeLayout periodHint;
    public final RelativeLayout rlLimitCard;
    public final RelativeLayout periodSummaryLayout;
    public final RelativeLayout llRepeatDays;
    public final RelativeLayout periodAmountLayout;
    public final FrameLayout flRepeatItem;
    public final FrameLayout optionalStepsLayout;
    public final TextView minDurationPromptText;
    public final TextView tvOptional;
    /** The day/days label beside the period amount (tv_repeat_days). */
    public final TextView unitLabel;
    public final TextView monthReducedNotice;
    /** The period summary (tv_repeat_item). */
    public final TextView repeatItem;
    public final TextView periodSummaryText;
    /** The unit beside the target amount (tv_track_item). */
    public final TextView tvTargetUnit;
    public final TextView typeLabel;
    public final TextView trackingModeLabel;
    public final TextView minDurationText;

    public FragmentGoalRulesBinding(IrisActionBar abActionBar, ConstraintLayout clDurationItemCard,
            ActionEditText etDurationHrsValue, ActionEditText etDurationMinValue, ActionEditText etDurationSecValue,
            ActionEditText etRepeatValue, ActionEditText etTrackValue, FloatingBottomButton fbDone,
            FrameLayout flRepeatItem, ImageView ivCancelDuration, ImageView ivCancelRepeat,
            ImageView ivCancelRepeatValue, ImageView ivCancelTrackType, ImageView ivCancelTrackValue,
            ImageView ivCancelValueDuration, LinearLayout llDurationHrs, LinearLayout llDurationMin,
            LinearLayout llDurationSec, LinearLayout llRepeatDays, LinearLayout llTrackTypeItem,
            LinearLayout llTrackTypeSelectionCard, LinearLayout llTrackValueSelectionCard,
            LinearLayout llValueDurationItem, RelativeLayout rlAddRepeatCard, RelativeLayout rlAddValueDurationCard,
            RelativeLayout rlDaysCard, RelativeLayout rlDurationCard, RelativeLayout rlGoalCard,
            RelativeLayout rlLimitCard, RelativeLayout rlRecordsCard, RelativeLayout rlRepeatCard,
            RelativeLayout rlRepeatValueCard, RelativeLayout rlTrackTypeCard, RelativeLayout rlTrackValueCard,
            RelativeLayout rlValueDurationCard, IrisScrollView svScrollContainer, TextView tvAddValueDuration,
            TextView tvOptional, TextView tvRepeatDays, TextView tvRepeatDescription, TextView tvRepeatItem,
            TextView tvTrackItem, TextView tvTrackType, TextView tvTrackTypeDesc, TextView tvValueDuration) {
        // A chained assignment evaluates right to left, so targetAmountInput is set to
        // etTrackValue and et to that same reference; both fields name one view.
        this.et = this.targetAmountInput = etTrackValue;
        this.ev = this.periodAmountInput = etRepeatValue;
        // Unqualified etRepeatValue inside this constructor is the parameter; only
        // this.etRepeatValue reaches the field, which here gets the hours input.
        this.etRepeatValue = this.hoursInput = etDurationHrsValue;
        this.eth = this.minutesInput = etDurationMinValue;
        this.etm = this.secondsInput = etDurationSecValue;
        this.fb = this.saveButton = fbDone;
        this.cancelDuration = ivCancelDuration;
        this.cancelRepeat = ivCancelRepeat;
        this.cancelRepeatValue = ivCancelRepeatValue;
        this.cancelTrackType = ivCancelTrackType;
        this.cancelTrackValue = ivCancelTrackValue;
        this.cancelValueDuration = ivCancelValueDuration;
        // Right-hand names here are parameters, so goalCard is the rlGoalCard argument even though
        // this.rlGoalCard is set to llTrackTypeSelectionCard further down.
        this.goalCard = rlGoalCard;
        this.limitCard = rlLimitCard;
        this.durationCard = rlDurationCard;
        this.rlDaysCard = rlDaysCard;
        this.recordsCard = rlRecordsCard;
        this.llDurationHrs = llDurationHrs;
        this.llDurationMin = llDurationMin;
        this.llDurationSec = llDurationSec;
        this.llTrackTypeItem = llTrackTypeItem;
        this.llValueDurationItem = llValueDurationItem;
        this.repeatDays = llRepeatDays;
        // Unlike goalCard, this field and typeHint take llTrackTypeSelectionCard. The order of the
        // two lines does not matter, since an unqualified right-hand name always means the
        // parameter.
        this.rlGoalCard = this.typeHint = llTrackTypeSelectionCard;
        // Self-named pairs like this one still alias: rlTrackTypeCard and targetSection refer to
        // the same argument view.
        this.rlTrackTypeCard = this.targetSection = rlTrackTypeCard;
        this.rlRecordsCard = this.targetTypeHint = llTrackValueSelectionCard;
        this.rlTrackValueCard = this.targetAmountLayout = rlTrackValueCard;
        // The field rlDurationCard and durationInputLayout are clDurationItemCard, the duration
        // input; the parameter rlDurationCard went to durationCard.
        this.rlDurationCard = this.durationInputLayout = clDurationItemCard;
        // rlRepeatValueCard and minDurationPrompt take rlAddValueDurationCard; the parameter
        // rlRepeatValueCard is stored further down, as llRepeatDays.
        this.rlRepeatValueCard = this.minDurationPrompt = rlAddValueDurationCard;
        this.rlValueDurationCard = this.minDurationLayout = rlValueDurationCard;
        this.rlAddRepeatCard = this.periodHint = rlAddRepeatCard;
        // rlLimitCard and periodSummaryLayout take rlRepeatCard, the only place that argument is
        // stored; the argument rlLimitCard went to limitCard.
        this.rlLimitCard = this.periodSummaryLayout = rlRepeatCard;
        // The field llRepeatDays is a RelativeLayout holding the rlRepeatValueCard argument; the
        // LinearLayout argument llRepeatDays is in repeatDays.
        this.llRepeatDays = this.periodAmountLayout = rlRepeatValueCard;
        this.flRepeatItem = this.optionalStepsLayout = flRepeatItem;
        this.minDurationPromptText = tvAddValueDuration;
        this.tvOptional = tvOptional;
        this.unitLabel = tvRepeatDays;
        this.monthReducedNotice = tvRepeatDescription;
        this.repeatItem = this.periodSummaryText = tvRepeatItem;
        this.tvTargetUnit = tvTrackItem;
        this.typeLabel = tvTrackType;
        this.trackingModeLabel = tvTrackTypeDesc;
        this.minDurationText = tvValueDuration;
    }
}
