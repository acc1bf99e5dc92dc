/*
 * Lets the user create or edit a timer scheme (activity duration, short and long breaks, round
 * count and two auto-start switches), then save or delete it through SummaryViewModel. onCreate
 * turns the optional navigation argument into timerId. onViewCreated binds the views, then either
 * observes the stored timer or fills the fields from saved state or defaults. Arrow clicks, switch
 * changes and results from the time picker, number selector and options screens all write the
 * mutable fields and then call updateUi, which repaints every label and re-runs save validation.
 * onSaveInstanceState writes the same fields so a recreated screen keeps unsaved edits.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import bindings.FragmentCreateTimerBinding;
import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import app.model.TimerSchemeModel;
import com.torvania.app.viewmodel.SummaryViewModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.data.AppUtils;
import app.data.ViewFinder;
import app.data.dao.QueryFactory;
import app.timeformat.DateTimeFormats;
import ui.UiUtils;

import java.util.HashMap;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalTime;

/**
 * Acts as the click listener for every arrow and duration label; one onClick method tells them
 * apart by view id.
 */
public class TimerDetailFragment extends Hilt_TimerDetailFragment
    implements View.OnClickListener {

  /**
   * Bundle keys shared by onSaveInstanceState and the restore branch of onViewCreated, so both
   * sides must use the same constant.
   */
  private static final String KEY_ACTIVITY_DURATION = "KEY_ACTIVITY_DURATION";
  private static final String KEY_SHORT_BREAK = "KEY_SHORT_BREAK";
  private static final String KEY_LONG_BREAK = "KEY_LONG_BREAK";
  private static final String KEY_ROUNDS = "KEY_ROUNDS";
  private static final String KEY_AUTO_START_ACTIVITIES = "KEY_AUTO_START_ACTIVITIES";
  private static final String KEY_AUTO_START_BREAK = "KEY_AUTO_START_BREAK";

  /**
   * Upper bound for rounds; the round arrows wrap between 1 and this value.
   */
  private static final int MAX_NUM_ROUND = 99;
  /**
   * Used in place of a zero activity duration returned by the time picker.
   */
  private static final long TEN_SECONDS = DateTimeConstants.MILLIS_PER_SECOND * 10;
  /**
   * Defaults are in milliseconds, so 25 minutes is 1,500,000 ms; they stay in effect for a new
   * timer that has no saved state.
   */
  private static final long DEFAULT_ACTIVITY_DURATION = 25 * DateTimeConstants.MILLIS_PER_MINUTE;
  private static final long DEFAULT_LONG_BREAK = 30 * DateTimeConstants.MILLIS_PER_MINUTE;
  private static final long DEFAULT_SHORT_BREAK = 5 * DateTimeConstants.MILLIS_PER_MINUTE;
  private static final int DEFAULT_ROUNDS = 4;

  public SummaryViewModel viewModel;
  public FragmentCreateTimerBinding binding;
  /**
   * Null means a new timer. The null check decides whether the stored timer is observed, whether
   * the delete option is wired and whether the keyboard opens.
   */
  public Long timerId = null;
  public long activityDuration = DEFAULT_ACTIVITY_DURATION;
  public long shortBreak = DEFAULT_SHORT_BREAK;
  public long longBreak = DEFAULT_LONG_BREAK;
  public int rounds = DEFAULT_ROUNDS;
  public boolean autoStartActivities = true;
  public boolean autoStartBreaks = true;
  /**
   * Makes onTotalsUpdated copy stored values into the fields only on the first emission. Later
   * emissions, fired by any change to the TimerScheme table, keep the user's edits.
   */
  private boolean timerLoaded;

  @Override
  public final int getLayout() {
    return R.layout.fragment_create_timer;
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = getViewModel(SummaryViewModel.class);
    Bundle safeArguments = getSafeArguments();
    // Read the navigation arguments, falling back to -1 when no timer id was passed.
    TimerDetailArgs args = new TimerDetailArgs();
    boolean hasTimerId =
        UiUtils.containsArgument(safeArguments, TimerDetailArgs.class, "timerId");
    HashMap arguments = args.arguments;
    if (hasTimerId) {
      arguments.put("timerId", safeArguments.getLong("timerId"));
    } else {
      arguments.put("timerId", -1L);
    }
    // Only -1 marks a new timer; any other value, including 0, becomes timerId.
    long temp = args.getTimerId();
    if (temp != -1L) {
      timerId = temp;
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_create_timer, container, false);
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Look up every view of the layout; the first missing one is reported below.
    FragmentCreateTimerBinding viewBinding = null;
    int id;
    bind:
    {
      id = R.id.ab_action_bar;
      DefaultActionBar abActionBar = (DefaultActionBar) ViewFinder.findChildViewById(id, view);
      if (abActionBar == null) {
        break bind;
      }
      id = R.id.et_timer_name;
      ActionEditText etTimerName = (ActionEditText) ViewFinder.findChildViewById(id, view);
      if (etTimerName == null) {
        break bind;
      }
      id = R.id.fb_save_timer;
      FloatingBottomButton fbSaveTimer =
          (FloatingBottomButton) ViewFinder.findChildViewById(id, view);
      if (fbSaveTimer == null) {
        break bind;
      }
      id = R.id.iv_activity_time_back;
      ImageView ivActivityTimeBack = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivActivityTimeBack == null) {
        break bind;
      }
      id = R.id.iv_activity_time_forward;
      ImageView ivActivityTimeForward = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivActivityTimeForward == null) {
        break bind;
      }
      id = R.id.iv_long_break_back;
      ImageView ivLongBreakBack = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivLongBreakBack == null) {
        break bind;
      }
      id = R.id.iv_long_break_forward;
      ImageView ivLongBreakForward = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivLongBreakForward == null) {
        break bind;
      }
      id = R.id.iv_rounds_back;
      ImageView ivRoundsBack = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivRoundsBack == null) {
        break bind;
      }
      id = R.id.iv_rounds_forward;
      ImageView ivRoundsForward = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivRoundsForward == null) {
        break bind;
      }
      id = R.id.iv_short_break_back;
      ImageView ivShortBreakBack = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivShortBreakBack == null) {
        break bind;
      }
      id = R.id.iv_short_break_forward;
      ImageView ivShortBreakForward = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivShortBreakForward == null) {
        break bind;
      }
      id = R.id.ll_long_break;
      LinearLayout llLongBreak = (LinearLayout) ViewFinder.findChildViewById(id, view);
      if (llLongBreak == null) {
        break bind;
      }
      id = R.id.sw_auto_start_activities;
      SwitchCompat swAutoStartActivities = (SwitchCompat) ViewFinder.findChildViewById(id, view);
      if (swAutoStartActivities == null) {
        break bind;
      }
      id = R.id.sw_auto_start_breaks;
      SwitchCompat swAutoStartBreaks = (SwitchCompat) ViewFinder.findChildViewById(id, view);
      if (swAutoStartBreaks == null) {
        break bind;
      }
      id = R.id.tv_activity_duration;
      TextView tvActivityDuration = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvActivityDuration == null) {
        break bind;
      }
      id = R.id.tv_long_break;
      TextView tvLongBreak = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvLongBreak == null) {
        break bind;
      }
      id = R.id.tv_rounds;
      TextView tvRounds = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvRounds == null) {
        break bind;
      }
      id = R.id.tv_short_break;
      TextView tvShortBreak = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvShortBreak == null) {
        break bind;
      }
      // The delimiter view is checked for presence only; it is not passed to the binding.
      id = R.id.v_delimiter;
      if (ViewFinder.findChildViewById(id, view) == null) {
        break bind;
      }
      // The inflated root must be a RelativeLayout, or this cast throws.
      RelativeLayout rootLayout = (RelativeLayout) view;
      viewBinding = new FragmentCreateTimerBinding(abActionBar, etTimerName, fbSaveTimer,
          ivActivityTimeBack, ivActivityTimeForward, ivLongBreakBack, ivLongBreakForward,
          ivRoundsBack, ivRoundsForward, ivShortBreakBack, ivShortBreakForward, llLongBreak,
          swAutoStartActivities, swAutoStartBreaks, tvActivityDuration, tvLongBreak, tvRounds,
          tvShortBreak);
    }
    if (viewBinding == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    binding = viewBinding;

    // The database is read only on a fresh start with a timer id; after recreation the saved
    // bundle already holds the edited values.
    if (timerId != null && savedInstanceState == null) {
      SummaryViewModel model = viewModel;
      // The LiveData is built once and kept on the view model, so a new view reuses it. It re-runs
      // its query whenever the TimerScheme table is invalidated.
      if (model.timerLiveData == null) {
        model.timerLiveData = model.repository.timerDao.database.getInvalidationTracker()
            .createLiveData(new String[]{"TimerScheme"}, false, new QueryFactory(11, timerId));
      }
      model.timerLiveData.observe(getViewLifecycleOwner(), totals -> onTotalsUpdated((TimerSchemeModel) totals));
    } else {
      // With no saved state an empty bundle is used, so every getter falls back to the current
      // field value.
      if (savedInstanceState == null) {
        savedInstanceState = new Bundle();
      }
      activityDuration = savedInstanceState.getLong(KEY_ACTIVITY_DURATION, activityDuration);
      shortBreak =  savedInstanceState.getLong(KEY_SHORT_BREAK, shortBreak);
      longBreak = savedInstanceState.getLong(KEY_LONG_BREAK, longBreak);
      rounds = savedInstanceState.getInt(KEY_ROUNDS, rounds);
      autoStartActivities = savedInstanceState.getBoolean(KEY_AUTO_START_ACTIVITIES, autoStartActivities);
      autoStartBreaks = savedInstanceState.getBoolean(KEY_AUTO_START_BREAK, autoStartBreaks);
    }

    ((FloatingBottomButton) binding.fbSaveTimer).setEnabled(
        ((ActionEditText) binding.etTimerName).getText() != null
            && ((ActionEditText) binding.etTimerName).getText().length() > 0);
    // The keyboard opens automatically only for a new timer whose name field is empty.
    if (((ActionEditText) binding.etTimerName).getText() == null
        || ((ActionEditText) binding.etTimerName).getText().length() == 0) {
      if (timerId == null) {
        AppUtils.showKeyboardFor((ActionEditText) binding.etTimerName);
      }
    }
    updateUi();

    ((ImageView) binding.ivActivityTimeBack).setOnClickListener(this);
    ((ImageView) binding.ivActivityTimeForward).setOnClickListener(this);
    binding.tvActivityDuration.setOnClickListener(this);
    ((ImageView) binding.ivShortBreakBack).setOnClickListener(this);
    ((ImageView) binding.ivShortBreakForward).setOnClickListener(this);
    binding.tvShortBreak.setOnClickListener(this);
    ((ImageView) binding.ivLongBreakBack).setOnClickListener(this);
    ((ImageView) binding.ivLongBreakForward).setOnClickListener(this);
    binding.tvLongBreak.setOnClickListener(this);
    ((ImageView) binding.ivRoundsBack).setOnClickListener(this);
    ((ImageView) binding.ivRoundsForward).setOnClickListener(this);
    binding.tvRounds.setOnClickListener(this);
    ((ActionEditText) binding.etTimerName).setOnEditorActionListener(new EditorActionListener());
    ((ActionEditText) binding.etTimerName)
        .addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
          }

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // The trimmed name is checked here, so a name of only spaces disables save while
            // typing.
            updateValidation(charSequence.toString().trim(), activityDuration);
          }

          @Override
          public void afterTextChanged(Editable editable) {
          }
        });
    ((SwitchCompat) binding.swAutoStartActivities).setOnCheckedChangeListener(
        (CompoundButton compound, boolean checked) -> {
          // setChecked in updateUi calls this listener only when the checked state actually
          // changes, so the two cannot loop.
          autoStartActivities = checked;
          updateUi();
        });
    ((SwitchCompat) binding.swAutoStartBreaks).setOnCheckedChangeListener(
        (CompoundButton compound, boolean checked) -> {
          autoStartBreaks = checked;
          updateUi();
        });
    // The options menu with the delete item is wired only when editing an existing timer.
    if (timerId != null) {
      ((DefaultActionBar) binding.abActionBar).setOnOptionsClickListener(this::onDeleteClick);
    }
    ((FloatingBottomButton) binding.fbSaveTimer).setOnClickListener(this::onSaveClick);
    // These results come from screens this fragment opens. Tying them to the view lifecycle owner
    // drops the listeners when the view is destroyed.
    getParentFragmentManager().setFragmentResultListener("KEY_ID_CLICKED",
        getViewLifecycleOwner(), this::onOptionClick);
    getParentFragmentManager().setFragmentResultListener("RESULT_TIME_PICKED",
        getViewLifecycleOwner(), this::onTimeChanged);
    getParentFragmentManager().setFragmentResultListener("RESULT_SELECTED_NUMBER",
        getViewLifecycleOwner(), this::onSelectedNumberChanged);
  }

  @Override
  public final void onClick(View v) {
    if (v.getId() == R.id.iv_activity_time_back) {
      // Activity duration moves in 5-minute steps and never goes below one minute. For example, 3
      // min minus 5 gives -2 min, which is clamped to 60,000 ms.
      activityDuration = adjustDuration(activityDuration, -5, DateTimeConstants.MILLIS_PER_MINUTE);
    } else if (v.getId() == R.id.tv_activity_duration) {
      openTimePicker(R.id.tv_activity_duration, activityDuration);
    } else if (v.getId() == R.id.iv_activity_time_forward) {
      activityDuration = adjustDuration(activityDuration, 5, DateTimeConstants.MILLIS_PER_MINUTE);
    } else if (v.getId() == R.id.iv_short_break_back) {
      // Break durations clamp at zero instead, so 5 min minus 5 gives 0.
      shortBreak = adjustDuration(shortBreak, -5, 0);
    } else if (v.getId() == R.id.tv_short_break) {
      openTimePicker(R.id.tv_short_break, shortBreak);
    } else if (v.getId() == R.id.iv_short_break_forward) {
      shortBreak = adjustDuration(shortBreak, 5, 0);
    } else if (v.getId() == R.id.iv_long_break_back) {
      longBreak = adjustDuration(longBreak, -5, 0);
    } else if (v.getId() == R.id.tv_long_break) {
      openTimePicker(R.id.tv_long_break, longBreak);
    } else if (v.getId() == R.id.iv_long_break_forward) {
      longBreak = adjustDuration(longBreak, 5, 0);
    } else if (v.getId() == R.id.iv_rounds_back) {
      // Rounds wrap in both directions: back from 1 gives 99, and forward from 99 gives 1.
      if (rounds == 1) {
        rounds = MAX_NUM_ROUND;
      } else {
        rounds = Math.max(1, rounds - 1);
      }
    } else if (v.getId() == R.id.tv_rounds) {
      int count = rounds;
      AppUtils.hideKeyboard((ActionEditText) binding.etTimerName);
      // The keyboard is hidden before leaving, and the current count is passed to the number
      // selector.
      findNavController().navigate(new TimerDetailToSelectNumberArgs(count));
    } else if (v.getId() == R.id.iv_rounds_forward) {
      if (rounds == MAX_NUM_ROUND) {
        rounds = 1;
      } else {
        rounds = Math.max(1, Math.min(rounds + 1, MAX_NUM_ROUND));
      }
    }
    // Every branch repaints, including those that only navigate.
    updateUi();
  }

  /**
   * Opens the action bar's option menu anchored at its option icon. Only the delete item is acted
   * on, and it leads to a confirmation dialog; true is returned for every item.
   */
  private void onDeleteClick(View view) {
    DialogProvider.createBottomDialog(view)
        .setAnchorSelector(() -> view.findViewById(R.id.iv_action_option_clicked))
        .setContent(R.menu.menu_timer_options)
        .setOnItemSelectedListener((itemId, pos) -> {
          if (itemId == R.id.it_delete_timer) {
            onDeleteTimerClicked();
          }
          return true;
        })
        .show();
  }

  /**
   * Each value in the result is applied only when present, so a partial result leaves the other
   * fields unchanged.
   */
  private void onOptionClick(String key, Bundle bundle) {
    TimerOptionsResultBundle bundleResult = TimerOptionsResultBundle.from(bundle);
    if (bundleResult.activityDuration() != null) {
      activityDuration = bundleResult.activityDuration();
    }
    if (bundleResult.shortBreak() != null) {
      shortBreak = bundleResult.shortBreak();
    }
    if (bundleResult.longBreak() != null) {
      longBreak = bundleResult.longBreak();
    }
    if (bundleResult.rounds() != null) {
      rounds = bundleResult.rounds();
    }
    updateUi();
  }

  /**
   * Adds step minutes and clamps at min. The cast makes the product a long; for example 1,500,000
   * with step 5 gives 1,800,000.
   */
  public static long adjustDuration(long current, int step, long min) {
    long newDuration = current + step * (long) DateTimeConstants.MILLIS_PER_MINUTE;
    return Math.max(min, newDuration);
  }

  public final void openTimePicker(int id, long duration) {
    // fromMillisOfDay splits the duration into clock parts, so 1,500,000 ms becomes 0 h 25 m 0 s.
    // The view id travels with the request so onTimeChanged knows which field to set.
    LocalTime time = LocalTime.fromMillisOfDay(duration);
    TimePickerDirections action = new TimePickerDirections(id,
        time.hourOfDay().get(), time.minuteOfHour().get(), time.secondOfMinute().get());
    findNavController().navigate(action);
  }

  /**
   * Requires a name that is not blank after trimming and a non-zero activity duration. Otherwise
   * it shows an error and saves nothing.
   */
  private void onSaveClick(View view) {
    view.requestFocus();
    String name =
        ((ActionEditText) binding.etTimerName).getText() == null ? null
            : ((ActionEditText) binding.etTimerName).getText().toString();
    if (name == null || name.trim().length() == 0) {
      ((FloatingBottomButton) binding.fbSaveTimer).startAnimation(DialogProvider.animShake);
      showError(R.string.please_enter_timer_name);
      return;
    }

    view.requestFocus();
    if (activityDuration == 0) {
      showError(R.string.invalid_duration);
      return;
    }

    // timerId is passed as is: null for a new timer, the loaded id when editing.
    viewModel.createTimer(timerId, name, activityDuration, shortBreak, longBreak, rounds, autoStartActivities,
        autoStartBreaks);
    AppUtils.hideKeyboard((ActionEditText) binding.etTimerName);
    // Leaves the screen once the save request has been made.
    UiUtils.popBackStack(this);
  }

  /**
   * Deletion happens only after the user confirms; the negative button just closes the dialog.
   */
  private void onDeleteTimerClicked() {
    MaterialAlertDialogBuilder alert = DialogProvider.createNotificationAlert(getContext());
    String message = getString(R.string.delete_timer_alert);
    alert.setMessage(message)
      .setPositiveButton(R.string.yes, (d, id) -> onDeleteTimerConfirmed())
      .setNegativeButton(R.string.no, null);
    alert.show();
  }

  private void onDeleteTimerConfirmed() {
    // timerId is non-null here, because the delete path is wired only for an existing timer.
    viewModel.deleteTimer(timerId);
    AppUtils.hideKeyboard((ActionEditText) binding.etTimerName);
    UiUtils.popBackStack(this);
  }

  /**
   * Paints every field from the current values. The long break row is shown only when rounds is
   * above 1, and validation runs afterwards so the save button follows the new values.
   */
  public final void updateUi() {
    binding.tvActivityDuration.setText(DateTimeFormats.formatDurationLabel(
        binding.tvActivityDuration.getContext(), activityDuration));
    binding.tvShortBreak.setText(DateTimeFormats.formatDurationLabel(
        binding.tvShortBreak.getContext(), shortBreak));
    binding.tvLongBreak.setText(DateTimeFormats.formatDurationLabel(
        binding.tvLongBreak.getContext(), longBreak));
    binding.tvRounds.setText(String.valueOf(this.rounds));
    if (rounds > 1) {
      binding.llLongBreak.setVisibility(View.VISIBLE);
    } else {
      binding.llLongBreak.setVisibility(View.GONE);
    }
    ((SwitchCompat) binding.swAutoStartActivities).setChecked(autoStartActivities);
    ((SwitchCompat) binding.swAutoStartBreaks).setChecked(autoStartBreaks);
    // Unlike the text watcher, this passes the untrimmed name.
    updateValidation(((ActionEditText) binding.etTimerName).getText() == null ? null
            : ((ActionEditText) binding.etTimerName).getText().toString(),
        this.activityDuration);
  }


  /**
   * Save is enabled only when the name is non-empty and the activity duration is non-zero. A zero
   * duration also turns its label red.
   */
  public final void updateValidation(String name, long activityDuration) {
    if (name == null || name.length() == 0 || activityDuration == 0) {
      ((FloatingBottomButton) binding.fbSaveTimer).setEnabled(false);
    } else {
      ((FloatingBottomButton) binding.fbSaveTimer).setEnabled(true);
    }
    if (activityDuration == 0) {
      UiUtils.setTextViewColor(binding.tvActivityDuration, R.color.app_red);
    } else {
      UiUtils.setTextViewColor(binding.tvActivityDuration, R.color.main_text1);
    }
  }

  /**
   * A null result makes the screen pop itself; otherwise the first result fills the name and all
   * fields.
   */
  private void onTotalsUpdated(TimerSchemeModel totals) {
    if (totals == null) {
      getParentFragmentManager().popBackStack();
    } else {
      if (!timerLoaded) {
        timerLoaded = true;
        ((ActionEditText) binding.etTimerName).setText(totals.getName());
        activityDuration = totals.getActivityDuration().getMillis();
        this.shortBreak = totals.getShortBreakDuration().getMillis();
        this.longBreak = totals.getLongBreakDuration().getMillis();
        this.rounds = totals.getTotalRounds();
        this.autoStartActivities = totals.isAutoStartActivities();
        this.autoStartBreaks = totals.isAutoStartBreaks();
      }
      ((DefaultActionBar) binding.abActionBar).setTitle(R.string.timer_details);
      updateUi();
    }
  }

  /**
   * Shows the message as a toast and moves focus and the keyboard to the name field.
   */
  private void showError(int message) {
    AppUtils.showKeyboardFor((ActionEditText) binding.etTimerName);
    UiUtils.showShortToast(getContext(), message);
    ((ActionEditText) binding.etTimerName).requestFocus();
  }

  private void onTimeChanged(String key, Bundle bundle) {
    int hours =
        bundle.getInt("KEY_HOURS");
    int minutes =
        bundle.getInt("KEY_MINUTES");
    int seconds =
        bundle.getInt("KEY_SECONDS");
    // The parts are combined back into milliseconds; for example 1 h 2 m 3 s gives 3,600,000 +
    // 120,000 + 3,000 = 3,723,000 ms.
    long duration =
        hours * DateTimeConstants.MILLIS_PER_HOUR
            + minutes * DateTimeConstants.MILLIS_PER_MINUTE
            + seconds * DateTimeConstants.MILLIS_PER_SECOND;
    // This request id is the label id that openTimePicker sent, which routes the value to the
    // right field.
    int timePickedId = bundle.getInt("KEY_REQUEST_ID");
    if (timePickedId == R.id.tv_activity_duration) {
      // A zero activity duration becomes ten seconds and shows a notice. Breaks accept zero.
      if (duration == 0) {
        duration = TEN_SECONDS;
        showError(R.string.min_value_for_activity_duration_is_10_second);
      }
      this.activityDuration = duration;
    } else if (timePickedId == R.id.tv_short_break) {
      this.shortBreak = duration;
    } else if (timePickedId == R.id.tv_long_break) {
      this.longBreak = duration;
    }
    updateUi();
  }

  private void onSelectedNumberChanged(String key, Bundle bundle) {
    rounds = bundle.getInt("KEY_SELECTED_NUMBER");
    // Zero, which is also what getInt returns when the key is missing, is raised to one round.
    if (rounds == 0) {
      rounds = 1;
    }
    updateUi();
  }

  @Override
  public final void onSaveInstanceState(@NonNull Bundle outState) {
    outState.putLong(KEY_ACTIVITY_DURATION, activityDuration);
    outState.putLong(KEY_SHORT_BREAK, shortBreak);
    outState.putLong(KEY_LONG_BREAK, longBreak);
    outState.putInt(KEY_ROUNDS, rounds);
    outState.putBoolean(KEY_AUTO_START_ACTIVITIES, autoStartActivities);
    outState.putBoolean(KEY_AUTO_START_BREAK, autoStartBreaks);
    // Writes the same keys that onViewCreated reads back.
    super.onSaveInstanceState(outState);
  }

  private class EditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
      // The keyboard's Next action moves focus to the activity duration label and is consumed; any
      // other action is left to default handling.
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
        binding.tvActivityDuration.requestFocus();
        return true;
      }
      return false;
    }
  }
}
