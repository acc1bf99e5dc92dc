/*
 * Shows an editor for one GoalConfig and keeps every card, input and the done button in step with
 * it. onCreate takes the config from the navigation arguments on first creation, or from the
 * bundle that onSaveInstanceState wrote. It then publishes the config through goalConfigLiveData.
 * onViewCreated binds the views, installs input filters and listeners, and observes the LiveData,
 * so each setValue re-renders the screen from the config's type, target, duration and period
 * fields. Listener classes and the two fragment-result listeners call back into this fragment,
 * change goalConfig and republish it. showRepeatDialog and showDurationPicker open option and time
 * dialogs anchored to specific views.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;
import android.text.InputFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.IrisActionBar;
import com.torvania.app.components.views.bottomsheet.CardOptionItem;
import com.torvania.app.components.views.containers.IrisScrollView;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;
import com.torvania.app.domain.model.GoalConfig;
import com.torvania.framework.navigation.controller.SafeNavController;

import databinding.FragmentGoalRulesBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;
import org.joda.time.LocalTime;

import app.data.AppUtils;
import app.data.ViewFinder;
import com.torvania.app.domain.entity.GoalType;
import java.util.Locale;
import app.timeformat.DateTimeFormats;

public class GoalRulesFragment extends Hilt_GoalRulesFragment {

    /**
     * Drives every re-render: a change to goalConfig shows on screen only after it is passed to
     * setValue, as showRepeatDialog does after setting the period type. The observer below
     * receives the same object that this fragment stores in goalConfig.
     */
    public final MutableLiveData<GoalConfig> goalConfigLiveData = new MutableLiveData<>();
    /**
     * Working config that all methods read and mutate. On first creation onCreate throws rather
     * than leave it null.
     */
    public GoalConfig goalConfig;
    /**
     * Assigned in onViewCreated, so any method that touches binding needs the view to exist first.
     */
    public FragmentGoalRulesBinding binding;
    /**
     * Stays true except during the observer's DURATION branch, which lowers it before writing the
     * hours, minutes and seconds inputs and raises it again afterwards, so a reader sees false
     * only during those writes.
     */
    public boolean firstLaunch = true;

    /**
     * Two things depend on a_2.dayTargetExceedsPeriod(goalConfig). It turns the ev field red, and through isConfigValid
     * it keeps the done button disabled. Run this after each change to goalConfig so colour and
     * button stay in step.
     */
    public static void updateValidationState(GoalRulesFragment fragment) {
        if (a_2.dayTargetExceedsPeriod(fragment.goalConfig)) {
            fragment.binding.ev.setTextColor(fragment.binding.ev.getContext().getColor(R.color.app_red));
        } else {
            fragment.binding.ev.setTextColor(fragment.binding.ev.getContext().getColor(R.color.iris_text_1));
        }
        fragment.binding.fb.setEnabled(fragment.isConfigValid());
    }

    /**
     * Sums the parts as milliseconds and does no range check. For example 1 h, 30 min, 5 s gives
     * 3,600,000 + 1,800,000 + 5,000 = 5,405,000 ms, and 90 minutes would add 5,400,000 ms. It
     * neither republishes the config nor updates validation, so callers must do that.
     */
    public static void setDurationFromParts(GoalRulesFragment fragment, long hours, long minutes, long seconds) {
        Duration targetDuration = new Duration(
                TimeUnit.HOURS.toMillis(hours)
                        + TimeUnit.MINUTES.toMillis(minutes)
                        + TimeUnit.SECONDS.toMillis(seconds)
        );
        fragment.goalConfig.setTargetDuration(targetDuration);
    }

    @Override
    public final int getLayout() {
        // Layout inflated for this fragment; its root must be the RelativeLayout that
        // onViewCreated casts to.
        return R.layout.fragment_goal_rules;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null state means a fresh start, so the config comes from the navigation arguments.
        // Otherwise the copy saved in onSaveInstanceState is restored, which keeps the user's
        // unsaved edits across recreation.
        if (savedInstanceState == null) {
            // Reads the required navigation argument the same way the generated args class does.
            Bundle safeArguments = getSafeArguments();
            GoalRulesFragmentArgs args = new GoalRulesFragmentArgs();
            // The argument has no default, so a missing key stops creation here instead of failing
            // later on a null config.
            if (!safeArguments.containsKey("goalConfig")) {
                throw new IllegalArgumentException("Required argument \"goalConfig\" is missing and does not have an android:defaultValue");
            }
            // Checks the class itself, not the value: GoalConfig must be Parcelable or
            // Serializable for a Bundle to carry it.
            if (!Parcelable.class.isAssignableFrom(GoalConfig.class)
                    && !Serializable.class.isAssignableFrom(GoalConfig.class)) {
                throw new UnsupportedOperationException(GoalConfig.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // Bundle.get returns the stored object as it is, and the cast trusts that the caller
            // put a GoalConfig under this key.
            GoalConfig config = (GoalConfig) safeArguments.get("goalConfig");
            if (config == null) {
                throw new IllegalArgumentException("Argument \"goalConfig\" is marked as non-null but was passed a null value.");
            }
            // Stores the config in the args map and reads it back through the getter, matching the
            // path the generated args class takes.
            args.arguments.put("goalConfig", config);
            goalConfig = args.getGoalConfig();
        } else {
            // This key must match the one written in onSaveInstanceState.
            Bundle bundle = savedInstanceState.getBundle("KEY_GOAL_CONFIG");
            goalConfig = a_2.fromBundle(bundle);
        }

        // The observer is only registered in onViewCreated. LiveData hands its latest value to a
        // newly active observer, so this value drives the first render.
        goalConfigLiveData.setValue(goalConfig);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Converted with a_2.toBundle and stored under the key that onCreate reads back with
        // a_2.fromBundle.
        Bundle goalConfigBundle = a_2.toBundle(goalConfig);
        outState.putBundle("KEY_GOAL_CONFIG", goalConfigBundle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each lookup throws with the resource name if the layout lacks that ID. Calls whose
        // result is discarded only confirm that the view exists.
        IrisActionBar abActionBar = (IrisActionBar) requireView(view, R.id.ab_action_bar);
        ConstraintLayout clDurationItemCard = (ConstraintLayout) requireView(view, R.id.cl_duration_item_card);
        ActionEditText etDurationHrsValue = (ActionEditText) requireView(view, R.id.et_duration_hrs_value);
        ActionEditText etDurationMinValue = (ActionEditText) requireView(view, R.id.et_duration_min_value);
        ActionEditText etDurationSecValue = (ActionEditText) requireView(view, R.id.et_duration_sec_value);
        ActionEditText etRepeatValue = (ActionEditText) requireView(view, R.id.et_repeat_value);
        ActionEditText etTrackValue = (ActionEditText) requireView(view, R.id.et_track_value);
        FloatingBottomButton fbDone = (FloatingBottomButton) requireView(view, R.id.fb_done);
        FrameLayout flRepeatItem = (FrameLayout) requireView(view, R.id.fl_repeat_item);
        requireView(view, R.id.iv_add_repeat_card_arrow);
        requireView(view, R.id.iv_add_value_duration_arrow);
        ImageView ivCancelDuration = (ImageView) requireView(view, R.id.iv_cancel_duration);
        ImageView ivCancelRepeat = (ImageView) requireView(view, R.id.iv_cancel_repeat);
        ImageView ivCancelRepeatValue = (ImageView) requireView(view, R.id.iv_cancel_repeat_value);
        ImageView ivCancelTrackType = (ImageView) requireView(view, R.id.iv_cancel_track_type);
        ImageView ivCancelTrackValue = (ImageView) requireView(view, R.id.iv_cancel_track_value);
        ImageView ivCancelValueDuration = (ImageView) requireView(view, R.id.iv_cancel_value_duration);
        requireView(view, R.id.iv_days_arrow);
        requireView(view, R.id.iv_duration_arrow);
        requireView(view, R.id.iv_goal_arrow);
        requireView(view, R.id.iv_limit_arrow);
        requireView(view, R.id.iv_records_arrow);
        LinearLayout llDurationHrs = (LinearLayout) requireView(view, R.id.ll_duration_hrs);
        LinearLayout llDurationMin = (LinearLayout) requireView(view, R.id.ll_duration_min);
        LinearLayout llDurationSec = (LinearLayout) requireView(view, R.id.ll_duration_sec);
        LinearLayout llRepeatDays = (LinearLayout) requireView(view, R.id.ll_repeat_days);
        LinearLayout llTrackTypeItem = (LinearLayout) requireView(view, R.id.ll_track_type_item);
        LinearLayout llTrackTypeSelectionCard = (LinearLayout) requireView(view, R.id.ll_track_type_selection_card);
        LinearLayout llTrackValueSelectionCard = (LinearLayout) requireView(view, R.id.ll_track_value_selection_card);
        LinearLayout llValueDurationItem = (LinearLayout) requireView(view, R.id.ll_value_duration_item);
        RelativeLayout rlAddRepeatCard = (RelativeLayout) requireView(view, R.id.rl_add_repeat_card);
        RelativeLayout rlAddValueDurationCard = (RelativeLayout) requireView(view, R.id.rl_add_value_duration_card);
        RelativeLayout rlDaysCard = (RelativeLayout) requireView(view, R.id.rl_days_card);
        RelativeLayout rlDurationCard = (RelativeLayout) requireView(view, R.id.rl_duration_card);
        RelativeLayout rlGoalCard = (RelativeLayout) requireView(view, R.id.rl_goal_card);
        RelativeLayout rlLimitCard = (RelativeLayout) requireView(view, R.id.rl_limit_card);
        RelativeLayout rlRecordsCard = (RelativeLayout) requireView(view, R.id.rl_records_card);
        RelativeLayout rlRepeatCard = (RelativeLayout) requireView(view, R.id.rl_repeat_card);
        RelativeLayout rlRepeatValueCard = (RelativeLayout) requireView(view, R.id.rl_repeat_value_card);
        RelativeLayout rlTrackTypeCard = (RelativeLayout) requireView(view, R.id.rl_track_type_card);
        RelativeLayout rlTrackValueCard = (RelativeLayout) requireView(view, R.id.rl_track_value_card);
        RelativeLayout rlValueDurationCard = (RelativeLayout) requireView(view, R.id.rl_value_duration_card);
        IrisScrollView svScrollContainer = (IrisScrollView) requireView(view, R.id.sv_scroll_container);
        TextView tvAddValueDuration = (TextView) requireView(view, R.id.tv_add_value_duration);
        requireView(view, R.id.tv_goal);
        requireView(view, R.id.tv_limit);
        TextView tvOptional = (TextView) requireView(view, R.id.tv_optional);
        TextView tvRepeatDays = (TextView) requireView(view, R.id.tv_repeat_days);
        TextView tvRepeatDescription = (TextView) requireView(view, R.id.tv_repeat_description);
        requireView(view, R.id.tv_repeat_every_item);
        TextView tvRepeatItem = (TextView) requireView(view, R.id.tv_repeat_item);
        requireView(view, R.id.tv_track_at_least);
        TextView tvTrackItem = (TextView) requireView(view, R.id.tv_track_item);
        requireView(view, R.id.tv_track_less_than);
        TextView tvTrackType = (TextView) requireView(view, R.id.tv_track_type);
        TextView tvTrackTypeDesc = (TextView) requireView(view, R.id.tv_track_type_desc);
        TextView tvValueDuration = (TextView) requireView(view, R.id.tv_value_duration);
        requireView(view, R.id.v_hrs_delimiter);
        requireView(view, R.id.v_min_delimiter);
        requireView(view, R.id.v_repeat_delimiter);
        requireView(view, R.id.v_track_delimiter);
        // The root itself is the view passed in and must be a RelativeLayout, or the cast throws.
        RelativeLayout rootLayout = (RelativeLayout) view;

        // The binding is built positionally, so the arguments must stay in the order the
        // constructor declares.
        binding = new FragmentGoalRulesBinding(abActionBar, clDurationItemCard, etDurationHrsValue,
                etDurationMinValue, etDurationSecValue, etRepeatValue, etTrackValue, fbDone, flRepeatItem,
                ivCancelDuration, ivCancelRepeat, ivCancelRepeatValue, ivCancelTrackType, ivCancelTrackValue,
                ivCancelValueDuration, llDurationHrs, llDurationMin, llDurationSec, llRepeatDays,
                llTrackTypeItem, llTrackTypeSelectionCard, llTrackValueSelectionCard, llValueDurationItem,
                rlAddRepeatCard, rlAddValueDurationCard, rlDaysCard, rlDurationCard, rlGoalCard, rlLimitCard,
                rlRecordsCard, rlRepeatCard, rlRepeatValueCard, rlTrackTypeCard, rlTrackValueCard,
                rlValueDurationCard, svScrollContainer, tvAddValueDuration, tvOptional, tvRepeatDays,
                tvRepeatDescription, tvRepeatItem, tvTrackItem, tvTrackType, tvTrackTypeDesc, tvValueDuration);
        // Lets the scroll container notify the action bar about scrolling at the top.
        svScrollContainer.setOnScrollTopListener(abActionBar);

        // The length filter and the numeric cap agree: four digits up to 9999 for et and ev, and
        // two digits up to 59 for eth and etm below.
        binding.et.setFilters(new InputFilter[]{new MinMaxInputFilter(9999), new InputFilter.LengthFilter(4)});
        binding.eth.setFilters(new InputFilter[]{new MinMaxInputFilter(59), new InputFilter.LengthFilter(2)});
        binding.etm.setFilters(new InputFilter[]{new MinMaxInputFilter(59), new InputFilter.LengthFilter(2)});
        binding.ev.setFilters(new InputFilter[]{new MinMaxInputFilter(9999), new InputFilter.LengthFilter(4)});

        // One listener class serves several inputs. Each instance gets this fragment so it can
        // call back into it, plus an integer passed to that class.
        binding.et.setOnEditorActionListener(new GoalRulesEditorActionListener(this, 0));
        binding.ev.setOnEditorActionListener(new GoalRulesEditorActionListener(this, 1));
        binding.etRepeatValue.setOnEditorActionListener(new GoalRulesEditorActionListener(this, 2));
        binding.eth.setOnEditorActionListener(new GoalRulesEditorActionListener(this, 3));
        binding.etm.setOnEditorActionListener(new GoalRulesEditorActionListener(this, 4));

        // TextWatchers also fire on programmatic setText calls such as those in the observer and
        // updateUnitLabel, not only when the user types.
        binding.et.addTextChangedListener(new GoalRulesTextWatcher(this, 0));
        binding.ev.addTextChangedListener(new GoalRulesTextWatcher(this, 1));
        binding.etRepeatValue.addTextChangedListener(new GoalRulesTextWatcher(this, 2));
        binding.eth.addTextChangedListener(new GoalRulesTextWatcher(this, 3));
        binding.etm.addTextChangedListener(new GoalRulesTextWatcher(this, 4));
        // Sets the starting visibility before any listener or observer runs: only the goal card
        // shows.
        hideOptionalCards();

        // Click listeners follow the same pattern as the editor listeners, with the fragment and
        // an integer passed to each of the two listener classes.
        binding.fb.setOnClickListener(new GoalRulesClickListener(this, 8));
        binding.goalCard.setOnClickListener(new GoalRulesClickListener2(this, 3));
        binding.limitCard.setOnClickListener(new GoalRulesClickListener2(this, 6));
        binding.cancelTrackType.setOnClickListener(new GoalRulesClickListener2(this, 7));
        binding.durationCard.setOnClickListener(new GoalRulesClickListener(this, 7));
        binding.rlDaysCard.setOnClickListener(new GoalRulesClickListener2(this, 8));
        binding.recordsCard.setOnClickListener(new GoalRulesClickListener2(this, 9));
        binding.rlValueDurationCard.setOnClickListener(new GoalRulesClickListener2(this, 10));
        binding.rlRepeatValueCard.setOnClickListener(new GoalRulesClickListener2(this, 11));
        binding.cancelTrackValue.setOnClickListener(new GoalRulesClickListener2(this, 12));
        binding.llValueDurationItem.setOnClickListener(new GoalRulesClickListener(this, 9));
        binding.llDurationHrs.setOnClickListener(new GoalRulesClickListener(this, 10));
        binding.llDurationMin.setOnClickListener(new GoalRulesClickListener(this, 0));
        binding.llDurationSec.setOnClickListener(new GoalRulesClickListener(this, 1));
        binding.cancelValueDuration.setOnClickListener(new GoalRulesClickListener2(this, 0));
        binding.cancelDuration.setOnClickListener(new GoalRulesClickListener2(this, 1));
        binding.flRepeatItem.setOnClickListener(new GoalRulesClickListener(this, 2));
        binding.repeatItem.setOnClickListener(new GoalRulesClickListener(this, 3));
        binding.tvOptional.setOnClickListener(new GoalRulesClickListener(this, 4));
        binding.cancelRepeat.setOnClickListener(new GoalRulesClickListener2(this, 2));
        binding.cancelRepeatValue.setOnClickListener(new GoalRulesClickListener2(this, 4));
        binding.repeatDays.setOnClickListener(new GoalRulesClickListener2(this, 5));
        binding.llTrackTypeItem.setOnClickListener(new GoalRulesClickListener(this, 5));
        binding.tvTargetUnit.setOnClickListener(new GoalRulesClickListener(this, 6));

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Re-renders from the published config. The steps run in a fixed order, type, then target,
        // then minimum duration, then period, because later steps read and overwrite
        // showOptionalSteps, which the earlier ones set.
        goalConfigLiveData.observe(viewLifecycleOwner, goalConfig -> {
            // The keyboard is hidden on every render, and only the default-value branches below
            // open it again for a specific input.
            AppUtils.hideKeyboard(binding.targetAmountInput);
            // Until a goal type is chosen, only the initial cards stay visible. 0 and 8 are
            // View.VISIBLE and View.GONE.
            if (goalConfig.getType() != null) {
                hideOptionalCards();
                binding.typeHint.setVisibility(8);

                // TARGET uses the goal and at-least wording, and any other type uses the limit and
                // less-than wording.
                binding.typeLabel.setText(goalConfig.getType() == GoalType.TARGET ? R.string.goal : R.string.limit);
                binding.trackingModeLabel.setText(goalConfig.getType() == GoalType.TARGET ? R.string.track_at_least : R.string.track_less_than);
                binding.targetSection.setVisibility(0);

                // DAY and RECORD targets take a count, and DURATION takes hours, minutes and
                // seconds. Any other value matches no case and leaves the views as they are.
                if (goalConfig.getTargetType() != null) {
                    switch (goalConfig.getTargetType()) {
                        case DAY:
                        case RECORD:
                            binding.targetTypeHint.setVisibility(8);
                            binding.targetAmountLayout.setVisibility(0);
                            // A missing amount defaults to 1 in both the config and the input, and
                            // the keyboard opens for editing. The write goes straight to the field
                            // and is not republished.
                            if (goalConfig.getTargetAmount() == null) {
                                this.goalConfig.setTargetAmount(1);
                                binding.targetAmountInput.setText("1");
                                AppUtils.showKeyboardFor(binding.targetAmountInput);
                            } else {
                                binding.targetAmountInput.setText(String.valueOf(goalConfig.getTargetAmount()));
                            }
                            // Runs after the amount text is set, because updateUnitLabel chooses
                            // singular or plural from that text.
                            updateUnitLabel();
                            break;
                        case DURATION:
                            binding.durationInputLayout.setVisibility(0);
                            binding.targetTypeHint.setVisibility(8);

                            firstLaunch = false;
                            // A null or non-positive duration shows as 00:00:00.
                            if (goalConfig.getTargetDuration() == null || goalConfig.getTargetDuration().getMillis() <= 0) {
                                binding.hoursInput.setText(String.format(Locale.getDefault(), "%02d", 0));
                                binding.minutesInput.setText(String.format(Locale.getDefault(), "%02d", 0));
                                binding.secondsInput.setText(String.format(Locale.getDefault(), "%02d", 0));
                            } else {
                                // Joda's toPeriod splits into hours, minutes and seconds without
                                // folding hours into days. For example 5,405,000 ms shows 01, 30,
                                // 05, and 26 hours shows 26 in the hours field.
                                binding.hoursInput.setText(String.format(Locale.getDefault(), "%02d", goalConfig.getTargetDuration().toPeriod().getHours()));
                                binding.minutesInput.setText(String.format(Locale.getDefault(), "%02d", goalConfig.getTargetDuration().toPeriod().getMinutes()));
                                binding.secondsInput.setText(String.format(Locale.getDefault(), "%02d", goalConfig.getTargetDuration().toPeriod().getSeconds()));
                            }
                            firstLaunch = true;
                            break;
                    }
                } else {
                    // With no target type chosen, the hint shows, the amount is cleared and every
                    // target and min-duration input is hidden.
                    binding.targetTypeHint.setVisibility(0);
                    binding.targetAmountInput.setText("");
                    binding.targetAmountLayout.setVisibility(8);
                    binding.minDurationLayout.setVisibility(8);
                    binding.durationInputLayout.setVisibility(8);
                    binding.minDurationPrompt.setVisibility(8);
                }

                // The minimum-duration step applies only to a TARGET goal counted in DAY or RECORD
                // units, for example a goal of 5 days. For a LIMIT or a DURATION target it stays
                // hidden.
                boolean showOptionalSteps = true;
                if (GoalType.TARGET != goalConfig.getType() || (TrackingTargetType.DAY != goalConfig.getTargetType()
                        && TrackingTargetType.RECORD != goalConfig.getTargetType())) {
                    showOptionalSteps = false;
                }
                if (showOptionalSteps) {
                    // With no minimum duration set, the prompt is shown, worded for records or
                    // days, and the optional steps stay open. Once a duration exists, its
                    // formatted value replaces the prompt and the optional steps close.
                    if (goalConfig.getTargetDuration() == null || goalConfig.getTargetDuration().getMillis() <= 0) {
                        binding.minDurationPromptText.setText(goalConfig.getTargetType() == TrackingTargetType.RECORD ? R.string.each_record_with_duration : R.string.each_day_with_duration);
                        binding.minDurationPrompt.setVisibility(0);
                        binding.minDurationLayout.setVisibility(8);
                        showOptionalSteps = true;
                    } else {
                        binding.minDurationText.setText(DateTimeFormats.formatHms(goalConfig.getTargetDuration()));
                        binding.minDurationPrompt.setVisibility(8);
                        binding.minDurationLayout.setVisibility(0);
                        showOptionalSteps = false;
                    }
                } else {
                    binding.minDurationPrompt.setVisibility(8);
                    binding.minDurationLayout.setVisibility(8);
                }

                // Once a period is set, its hint and the month notice start hidden, and the case
                // below decides what shows.
                if (goalConfig.getPeriodType() != null) {
                    binding.periodHint.setVisibility(8);
                    binding.monthReducedNotice.setVisibility(8);
                    switch (goalConfig.getPeriodType()) {
                        case DAY:
                            // For a DAY period the layout depends on the count. A missing count
                            // defaults to 1 with the keyboard open, a count of 1 reads as every
                            // day, and any other count, such as 3, stays editable in the input.
                            if (goalConfig.getPeriodAmount() == null) {
                                binding.periodSummaryLayout.setVisibility(8);
                                binding.periodAmountLayout.setVisibility(0);
                                this.goalConfig.setPeriodAmount(1);
                                binding.periodAmountInput.setText("1");
                                AppUtils.showKeyboardFor(binding.periodAmountInput);
                            } else if (goalConfig.getPeriodAmount() == 1) {
                                binding.periodAmountLayout.setVisibility(8);
                                binding.monthReducedNotice.setVisibility(8);
                                binding.periodSummaryText.setText(R.string.every_day);
                                binding.periodSummaryLayout.setVisibility(0);
                            } else {
                                binding.periodSummaryLayout.setVisibility(8);
                                binding.periodAmountInput.setText(String.valueOf(goalConfig.getPeriodAmount()));
                                binding.periodAmountLayout.setVisibility(0);
                            }
                            break;
                        case WEEK:
                            binding.periodSummaryText.setText(R.string.every_week);
                            binding.monthReducedNotice.setVisibility(8);
                            binding.periodSummaryLayout.setVisibility(0);
                            binding.periodAmountLayout.setVisibility(8);
                            break;
                        case MONTH:
                            binding.periodSummaryText.setText(R.string.every_month);
                            // The reduced-month notice applies to day targets of 29 to 31.
                            boolean showMonthReduced = goalConfig.getTargetType() == TrackingTargetType.DAY
                                    && goalConfig.getTargetAmount() >= 29
                                    && goalConfig.getTargetAmount() <= 31;
                            // For example a day target of 30 shows the notice, and 28 or 32 hide
                            // it.
                            binding.monthReducedNotice.setText(R.string.every_month_reduced);
                            binding.monthReducedNotice.setVisibility(showMonthReduced ? 0 : 8);
                            binding.periodSummaryLayout.setVisibility(0);
                            binding.periodAmountLayout.setVisibility(8);
                            break;
                    }

                    // Marks the period red when the config fails the helper's check.
                    if (a_2.dayTargetExceedsPeriod(goalConfig)) {
                        AppUtils.setTextColorRes(binding.periodSummaryText, R.color.app_red);
                        ActionEditText actionEditText = binding.periodAmountInput;
                        actionEditText.setTextColor(actionEditText.getContext().getColor(R.color.app_red));
                    } else {
                        AppUtils.setTextColorRes(binding.periodSummaryText, R.color.iris_text_1);
                        ActionEditText actionEditText = binding.periodAmountInput;
                        actionEditText.setTextColor(actionEditText.getContext().getColor(R.color.iris_text_1));
                    }
                } else {
                    // No period yet: the input is cleared, and once any target type is chosen the
                    // period hint shows and forces the optional steps open. A LIMIT counted in
                    // DURATION therefore becomes visible here even though the earlier step hid it.
                    binding.periodAmountInput.setText("");
                    if (TrackingTargetType.RECORD != goalConfig.getTargetType()
                            && TrackingTargetType.DAY != goalConfig.getTargetType()
                            && TrackingTargetType.DURATION != goalConfig.getTargetType()) {
                        binding.periodHint.setVisibility(8);
                    } else {
                        binding.periodHint.setVisibility(0);
                        showOptionalSteps = true;
                    }
                    binding.periodSummaryLayout.setVisibility(8);
                    binding.periodAmountLayout.setVisibility(8);
                }

                // Applies the combined outcome of the target, duration and period steps.
                binding.optionalStepsLayout.setVisibility(showOptionalSteps ? 0 : 8);
            } else {
                hideOptionalCards();
            }
            // Runs after every render, including when no type is set, so the save button always
            // reflects isConfigValid for the current config.
            binding.saveButton.setEnabled(isConfigValid());
        });
        // Both listeners are bound to the view lifecycle, so results only arrive while the view
        // exists. The keys must match the ones the senders use.
        getParentFragmentManager().setFragmentResultListener("RESULT_TIME_PICKED",
                getViewLifecycleOwner(), new GoalRulesResultListener(this, 0));
        getParentFragmentManager().setFragmentResultListener("RESULT_CARD_OPTION_RESULT",
                getViewLifecycleOwner(), new GoalRulesResultListener(this, 1));
    }

    // Looks up a required child view and fails with its resource name when it is absent.
    private static View requireView(View root, int id) {
        // A null result means the ID is absent under root, and the message names it through
        // getResourceName.
        View found = ViewFinder.findView(id, root);
        if (found == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
        return found;
    }

    public final void showRepeatDialog() {
        // A day count of 32 or more leaves no preset option below, so the period is set to DAY and
        // republished without opening the dialog.
        if (goalConfig.getTargetType() == TrackingTargetType.DAY
                && goalConfig.getTargetAmount() >= 32) {
            goalConfig.setPeriodType(PeriodType.DAY);
            goalConfigLiveData.setValue(goalConfig);
            return;
        }

        SafeNavController navController = findNavController();

        GoalConfig config = goalConfig;

        ArrayList<CardOptionItem> list = new ArrayList<>();
        // Presets are offered only when the day count fits the period. A count of 1 offers day,
        // week and month, 5 offers week and month, 20 offers month only, and 32 never gets here.
        if (config.getTargetType() == TrackingTargetType.DAY) {
            if (config.getTargetAmount() <= 1) {
                list.add(CardOptionItem.createItem(R.id.repeat_every_day,
                        R.string.every_day));
                list.add(CardOptionItem.createDelimiter());
            }
            if (config.getTargetAmount() <= 7) {
                list.add(CardOptionItem.createItem(R.id.repeat_every_week,
                        R.string.every_week));
                list.add(CardOptionItem.createDelimiter());
            }
            if (config.getTargetAmount() <= 31) {
                list.add(CardOptionItem.createItem(R.id.repeat_every_month,
                        R.string.every_month));
                list.add(CardOptionItem.createDelimiter());
            }
        } else {
            // Targets other than DAY get all three presets, whatever the amount.
            list.add(CardOptionItem.createItem(R.id.repeat_every_day,
                    R.string.every_day));
            list.add(CardOptionItem.createDelimiter());
            list.add(CardOptionItem.createItem(R.id.repeat_every_week,
                    R.string.every_week));
            list.add(CardOptionItem.createDelimiter());
            list.add(CardOptionItem.createItem(R.id.repeat_every_month,
                    R.string.every_month));
            list.add(CardOptionItem.createDelimiter());
        }

        // Custom is always the last option and has no delimiter after it, while each preset is
        // followed by one.
        list.add(CardOptionItem.createItem(R.id.repeat_custom, R.string.custom));
        CardOptionItem[] options = list.toArray(new CardOptionItem[0]);

        // The dialog is anchored to the add-repeat card and receives the options in the order
        // built above.
        navController.navigate(new ActionSetUpGoalToSimpleOptionsCardDialog(
                R.id.rl_add_repeat_card,
                options
        ));
    }

    public final void updateUnitLabel() {
        // An empty field, "0" and "1" take the singular unit and larger counts take the plural;
        // for example "12" shows records or days. Clearing "0" calls setText, which also notifies
        // the watcher that onViewCreated added to et.
        if (binding.et.getText() != null) {
            String text = binding.et.getText().toString();
            if (text.isEmpty() || text.equals("0") || text.equals("1")) {
                if (text.equals("0")) {
                    binding.et.setText("");
                }
                int stringRes = goalConfig.getTargetType() == TrackingTargetType.RECORD ?
                        R.string.record :
                        R.string.day;
                binding.tvTargetUnit.setText(stringRes);
            } else {
                int stringRes = goalConfig.getTargetType() == TrackingTargetType.RECORD ?
                        R.string.records :
                        R.string.days;
                binding.tvTargetUnit.setText(stringRes);
            }
        }
    }

    public final void clearConfig() {
        // Resets every field except the goal type. It does not republish, so the screen changes
        // only after the caller calls setValue.
        goalConfig.setTargetType(null);
        goalConfig.setTargetAmount(null);
        goalConfig.setTargetDuration(null);
        goalConfig.setPeriodType(null);
        goalConfig.setPeriodAmount(null);
    }

    public final void hideOptionalCards() {
        // Restores the starting state: the goal card is shown and every other card and row is
        // hidden. Later observer steps then reveal what the config needs.
        binding.rlGoalCard.setVisibility(View.VISIBLE);
        binding.rlTrackTypeCard.setVisibility(View.GONE);
        binding.rlTrackValueCard.setVisibility(View.GONE);

        binding.rlLimitCard.setVisibility(View.GONE);
        binding.rlDurationCard.setVisibility(View.GONE);
        binding.rlAddRepeatCard.setVisibility(View.GONE);
        binding.rlValueDurationCard.setVisibility(View.GONE);

        binding.rlRecordsCard.setVisibility(View.GONE);
        binding.rlRepeatValueCard.setVisibility(View.GONE);

        binding.flRepeatItem.setVisibility(View.GONE);
        binding.llRepeatDays.setVisibility(View.GONE);
    }

    /**
     * Both conditions must hold. a_2.areRulesComplete must accept the type, target type, amount and duration, and
     * a_2.dayTargetExceedsPeriod must be false for the whole config.
     */
    public final boolean isConfigValid() {
        return a_2.areRulesComplete(
                goalConfig.getType(),
                goalConfig.getTargetType(),
                goalConfig.getTargetAmount(),
                goalConfig.getTargetDuration()
        ) && !a_2.dayTargetExceedsPeriod(goalConfig);
    }

    public final void showDurationPicker(LocalTime lt) {
        // Splits the LocalTime into its hour, minute and second for the picker, anchored to the
        // value-duration text. For example 01:30:05 sends 1, 30 and 5.
        SafeNavController navController = findNavController();

        int hoursOfDay = lt.hourOfDay().get();
        int minuteOfHour = lt.minuteOfHour().get();
        int secondOfMinute = lt.secondOfMinute().get();

        navController.navigate(new ActionSetUpGoalToRadialTimePicker(
                R.id.tv_value_duration,
                hoursOfDay,
                minuteOfHour,
                secondOfMinute
        ));
    }
}
