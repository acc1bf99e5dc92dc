package databinding;

import android.view.View;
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
 * Views of fragment_goal_rules, in the order GoalRulesFragment passes them. The inputs are named
 * for what they hold: the target amount (et_track_value), the period amount (et_repeat_value) and
 * the duration's hours, minutes and seconds.
 */
public final class FragmentGoalRulesBinding {
    public final IrisActionBar actionBar;
    public final ConstraintLayout durationInputLayout;
    public final ActionEditText hoursInput;
    public final ActionEditText minutesInput;
    public final ActionEditText secondsInput;
    public final ActionEditText periodAmountInput;
    public final ActionEditText targetAmountInput;
    public final FloatingBottomButton saveButton;
    public final FrameLayout flRepeatItem;
    public final ImageView cancelDuration;
    public final ImageView cancelRepeat;
    public final ImageView cancelRepeatValue;
    public final ImageView cancelTrackType;
    public final ImageView cancelTrackValue;
    public final ImageView cancelValueDuration;
    public final LinearLayout llDurationHrs;
    public final LinearLayout llDurationMin;
    public final LinearLayout llDurationSec;
    public final LinearLayout llRepeatDays;
    public final LinearLayout llTrackTypeItem;
    public final LinearLayout llTrackTypeSelectionCard;
    public final LinearLayout llTrackValueSelectionCard;
    public final LinearLayout llValueDurationItem;
    public final RelativeLayout rlAddRepeatCard;
    public final RelativeLayout rlAddValueDurationCard;
    public final RelativeLayout rlDaysCard;
    public final RelativeLayout rlDurationCard;
    public final RelativeLayout rlGoalCard;
    public final RelativeLayout rlLimitCard;
    public final RelativeLayout rlRecordsCard;
    public final RelativeLayout rlRepeatCard;
    public final RelativeLayout rlRepeatValueCard;
    public final RelativeLayout rlTrackTypeCard;
    public final RelativeLayout rlTrackValueCard;
    public final RelativeLayout rlValueDurationCard;
    public final IrisScrollView svScrollContainer;
    public final TextView tvAddValueDuration;
    public final TextView tvOptional;
    /** The day/days label beside the period amount (tv_repeat_days). */
    public final TextView unitLabel;
    public final TextView tvRepeatDescription;
    /** The period summary (tv_repeat_item). */
    public final TextView repeatItem;
    /** The unit beside the target amount (tv_track_item). */
    public final TextView tvTargetUnit;
    public final TextView tvTrackType;
    public final TextView tvTrackTypeDesc;
    public final TextView tvValueDuration;

    public FragmentGoalRulesBinding(IrisActionBar actionBar, ConstraintLayout durationInputLayout,
            ActionEditText hoursInput, ActionEditText minutesInput, ActionEditText secondsInput,
            ActionEditText periodAmountInput, ActionEditText targetAmountInput, FloatingBottomButton saveButton,
            FrameLayout flRepeatItem, ImageView cancelDuration, ImageView cancelRepeat, ImageView cancelRepeatValue,
            ImageView cancelTrackType, ImageView cancelTrackValue, ImageView cancelValueDuration,
            LinearLayout llDurationHrs, LinearLayout llDurationMin, LinearLayout llDurationSec,
            LinearLayout llRepeatDays, LinearLayout llTrackTypeItem, LinearLayout llTrackTypeSelectionCard,
            LinearLayout llTrackValueSelectionCard, LinearLayout llValueDurationItem, RelativeLayout rlAddRepeatCard,
            RelativeLayout rlAddValueDurationCard, RelativeLayout rlDaysCard, RelativeLayout rlDurationCard,
            RelativeLayout rlGoalCard, RelativeLayout rlLimitCard, RelativeLayout rlRecordsCard,
            RelativeLayout rlRepeatCard, RelativeLayout rlRepeatValueCard, RelativeLayout rlTrackTypeCard,
            RelativeLayout rlTrackValueCard, RelativeLayout rlValueDurationCard, IrisScrollView svScrollContainer,
            TextView tvAddValueDuration, TextView tvOptional, TextView unitLabel, TextView tvRepeatDescription,
            TextView repeatItem, TextView tvTargetUnit, TextView tvTrackType, TextView tvTrackTypeDesc,
            TextView tvValueDuration) {
        this.actionBar = actionBar;
        this.durationInputLayout = durationInputLayout;
        this.hoursInput = hoursInput;
        this.minutesInput = minutesInput;
        this.secondsInput = secondsInput;
        this.periodAmountInput = periodAmountInput;
        this.targetAmountInput = targetAmountInput;
        this.saveButton = saveButton;
        this.flRepeatItem = flRepeatItem;
        this.cancelDuration = cancelDuration;
        this.cancelRepeat = cancelRepeat;
        this.cancelRepeatValue = cancelRepeatValue;
        this.cancelTrackType = cancelTrackType;
        this.cancelTrackValue = cancelTrackValue;
        this.cancelValueDuration = cancelValueDuration;
        this.llDurationHrs = llDurationHrs;
        this.llDurationMin = llDurationMin;
        this.llDurationSec = llDurationSec;
        this.llRepeatDays = llRepeatDays;
        this.llTrackTypeItem = llTrackTypeItem;
        this.llTrackTypeSelectionCard = llTrackTypeSelectionCard;
        this.llTrackValueSelectionCard = llTrackValueSelectionCard;
        this.llValueDurationItem = llValueDurationItem;
        this.rlAddRepeatCard = rlAddRepeatCard;
        this.rlAddValueDurationCard = rlAddValueDurationCard;
        this.rlDaysCard = rlDaysCard;
        this.rlDurationCard = rlDurationCard;
        this.rlGoalCard = rlGoalCard;
        this.rlLimitCard = rlLimitCard;
        this.rlRecordsCard = rlRecordsCard;
        this.rlRepeatCard = rlRepeatCard;
        this.rlRepeatValueCard = rlRepeatValueCard;
        this.rlTrackTypeCard = rlTrackTypeCard;
        this.rlTrackValueCard = rlTrackValueCard;
        this.rlValueDurationCard = rlValueDurationCard;
        this.svScrollContainer = svScrollContainer;
        this.tvAddValueDuration = tvAddValueDuration;
        this.tvOptional = tvOptional;
        this.unitLabel = unitLabel;
        this.tvRepeatDescription = tvRepeatDescription;
        this.repeatItem = repeatItem;
        this.tvTargetUnit = tvTargetUnit;
        this.tvTrackType = tvTrackType;
        this.tvTrackTypeDesc = tvTrackTypeDesc;
        this.tvValueDuration = tvValueDuration;
    }
}
