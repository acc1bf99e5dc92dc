/*
 * Shows a scrollable multi-day calendar in a week view, with a bottom-bar button that jumps to
 * today and an options menu offering 1, 3, 5 or 7 visible days. onCreate reads the stored day
 * count and any saved first visible day. onViewCreated binds the action bar and week view, applies
 * the day count, and settles the first visible day from the field, saved state, navigation
 * arguments or today. The jump to that day is posted only after the week view's first scroll
 * callback. Month loads, event clicks and option results all go to CalendarViewModeListener
 * instances.
 */
package com.torvania.app.fragments.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alamkanak.weekview.DateTimeInterpreter;

import com.alamkanak.weekview.WeekView;
import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.app.viewmodel.PendingChangesViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;

import app.ui.navigation.BottomBarViews;
import app.storage.PreferenceKeys;
import app.timeformat.DateTimeFormats;
import app.data.ViewFinder;
import app.views.SimpleButtonBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;

public class CalendarFragment extends Hilt_CalendarFragment implements BottomBarViews {

    /**
     * Holds -1 until a day is known, otherwise start-of-day epoch millis; onStop and
     * onSaveInstanceState refresh it so a rebuilt view reopens on the same day.
     */
    public long firstVisibleDayMs = -1L;
    /**
     * Loaded from preferences in onCreate and changed only through applyNumberOfVisibleDays;
     * scrollToToday and the text sizing both read it.
     */
    public int numberOfVisibleDays;
    public PendingChangesViewModel pendingChangesViewModel;
    public ThemeSettingsViewModel sharedViewModel;
    public DefaultActionBar binding;
    public WeekView weekView;
    public SimpleButtonBar bottomBar;

    @Override
    public final int getFragmentId() {
        return R.id.calendar;
    }

    @Override
    public final int getLayout() {
        return R.layout.fragment_calendar;
    }

    @Override
    public final View getPrimaryView() {
        // Builds a new bar on every call and stores it, so getSecondaryView returns null until
        // this has run; weekView must already be bound because its context is used.
        bottomBar = new SimpleButtonBar(weekView.getContext());
        bottomBar.clearButtons();
        SimpleButtonBar bar = bottomBar;
        View.OnClickListener listener = v -> scrollToToday();
        ImageView icon = (ImageView) View.inflate(bar.getContext(), R.layout.view_bottom_bar_icon, null);
        icon.setImageResource(R.drawable.ic_today_black_24dp);
        icon.setId(R.id.go_today);
        icon.setOnClickListener(listener);
        bar.viewHolder.container.addView(icon);
        return bottomBar;
    }

    @Override
    public final View getSecondaryView() {
        return bottomBar;
    }

    /**
     * Places today one column before the last when more than two days show: with 7 days the view
     * starts five days ago, so today is the sixth of seven columns, and with 3 days it starts
     * yesterday, putting today in the middle; 1 or 2 days start on today.
     */
    public final void scrollToToday() {
        if (numberOfVisibleDays > 2) {
            weekView.goToDate(DateTime.now().minusDays(numberOfVisibleDays - 2).toGregorianCalendar());
        } else {
            weekView.goToDate(DateTime.now().toGregorianCalendar());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingChangesViewModel = getViewModel(PendingChangesViewModel.class);
        sharedViewModel = getViewModel(ThemeSettingsViewModel.class);
        numberOfVisibleDays = pendingChangesViewModel.localStorage.get(PreferenceKeys.calendarNumberOfDays).intValue();
        // Restores the day written by onSaveInstanceState after the fragment is recreated.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FIRST_VISIBLE_DAY)) {
            firstVisibleDayMs = savedInstanceState.getLong(KEY_FIRST_VISIBLE_DAY);
        }
    }


    private static final String KEY_FIRST_VISIBLE_DAY = "KEY_FIRST_VISIBLE_DAY";

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // While the view exists its live first day, cut to midnight, wins; otherwise the last
        // known value is kept, and -1 is not written so a restore falls through to the other
        // sources.
        final long millis = weekView != null
                ? new DateTime(weekView.getFirstVisibleDay()).withTimeAtStartOfDay().getMillis()
                : firstVisibleDayMs;
        if (millis != -1L) {
            outState.putLong(KEY_FIRST_VISIBLE_DAY, millis);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Set here so that when the view is rebuilt from the back stack with no saved state,
        // onViewCreated keeps this day instead of reading arguments or using today.
        firstVisibleDayMs = new DateTime(weekView.getFirstVisibleDay()).withTimeAtStartOfDay().getMillis();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int missingId = R.id.ab_action_bar;
        // Views are looked up in order, and missingId always names the one being checked so the
        // exception below reports the first absent view.
        DefaultActionBar actionBar = (DefaultActionBar) ViewFinder.findChildViewById(R.id.ab_action_bar, view);
        if (actionBar != null) {
            missingId = R.id.wv_calendar;
            WeekView calendarView = (WeekView) ViewFinder.findChildViewById(R.id.wv_calendar, view);
            if (calendarView != null) {
                LinearLayout root = (LinearLayout) view;
                binding = actionBar;
                weekView = calendarView;
                applyNumberOfVisibleDays(numberOfVisibleDays);
                weekView.setShowNowLine(true);
                int hour = LocalTime.now().getHourOfDay();
                // Starts the vertical scroll at the current hour.
                weekView.goToHour(hour);
                weekView.setDateTimeInterpreter(new DateTimeInterpreter() {
                    @Override
                    public String interpretDate(Calendar date) {
                        return DateTimeFormats.weekdayShortDate.print(date.getTimeInMillis());
                    }

                    @Override
                    public String interpretTime(int hour) {
                        return DateTimeFormats.formatTime(new LocalTime(hour, 0), sharedViewModel.isFeatureEnabled());
                    }
                });
                // Order of sources: a value already in the field wins; on a fresh start the
                // firstVisibleDayMs navigation argument is used, else today's midnight; after
                // recreation the saved key is used, else the current instant.
                if (firstVisibleDayMs == -1L) {
                    if (savedInstanceState == null) {
                        Bundle safeArguments = getSafeArguments();
                        CalendarFragmentArgs args = new CalendarFragmentArgs();
                        boolean hasFirstVisibleDay = safeArguments != null && safeArguments.containsKey("firstVisibleDayMs");
                        HashMap arguments = args.arguments;
                        if (hasFirstVisibleDay) {
                            arguments.put("firstVisibleDayMs", safeArguments.getLong("firstVisibleDayMs"));
                        } else {
                            arguments.put("firstVisibleDayMs", -1L);
                        }
                        firstVisibleDayMs = args.getFirstVisibleDayMs();
                        if (firstVisibleDayMs == -1L) {
                            firstVisibleDayMs = LocalDate.now().toDateTimeAtStartOfDay().getMillis();
                        }
                    } else {
                        // Reached only with saved state that had no key, so the fallback is now,
                        // not midnight.
                        firstVisibleDayMs = savedInstanceState.getLong(KEY_FIRST_VISIBLE_DAY, DateTime.now().getMillis());
                    }
                }
                DateTime time = new DateTime(firstVisibleDayMs);
                DateTimeFormatter formatter = DateTimeFormats.weekdayShortDate;
                Runnable jump;
                // A day equal to today goes through scrollToToday so today lands in its usual
                // column rather than the first one.
                if (LocalDate.now().compareTo(new LocalDate(time)) == 0) {
                    jump = this::scrollToToday;
                } else {
                    // The calendar is built now, so later changes to firstVisibleDayMs don't
                    // affect the posted jump.
                    long finalFirstVisibleDayMs = firstVisibleDayMs;
                    GregorianCalendar calendar = new DateTime(finalFirstVisibleDayMs).toGregorianCalendar();
                    jump = () -> weekView.goToDate(calendar);
                }
                // The week view's first draw moves a 7-day view back to an earlier week's start,
                // so the jump runs on the looper message after that draw (the first draw is the
                // one that finds no earlier first visible day).
                weekView.setScrollListener((newFirstVisibleDay, oldFirstVisibleDay) -> {
                    if (oldFirstVisibleDay == null) {
                        // The listener stays attached, but only the callback with no earlier day
                        // posts the jump, so later scrolls by the user are left alone.
                        new Handler().post(jump);
                    }
                });
                // Each registration gets its own CalendarViewModeListener bound to this fragment.
                weekView.setMonthChangeListener(new CalendarViewModeListener(this));
                weekView.setOnEventClickListener(new CalendarViewModeListener(this));
                binding.setOnOptionsClickListener(v -> {
                    ArrayList arrayList = new ArrayList();
                    // The header comes first, then the 1, 3, 5 and 7 day options in that order.
                    arrayList.add(OptionItem.createHeader());
                    arrayList.add(OptionItem.createItem(R.id.calendar_1_day, R.string.calendar_1_day));
                    arrayList.add(OptionItem.createItem(R.id.calendar_3_days, R.string.calendar_3_days));
                    arrayList.add(OptionItem.createItem(R.id.calendar_5_days, R.string.calendar_5_days));
                    arrayList.add(OptionItem.createItem(R.id.calendar_7_days, R.string.calendar_7_days));
                    // The choice made in the dialog comes back as the "KEY_ID_CLICKED" fragment
                    // result handled below.
                    findNavController().navigate(new ActionCalendarToSimpleOptionsBottomDialog((OptionItem[]) arrayList.toArray(new OptionItem[0])));
                });
                // Tied to the view lifecycle, so the result listener is dropped when the view is
                // destroyed.
                getParentFragmentManager().setFragmentResultListener("KEY_ID_CLICKED", getViewLifecycleOwner(), new CalendarViewModeListener(this));
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Fewer than 7 days gives wider columns, so a 4dp gap and 12sp text are used; a 7-day view
     * gets 2dp and 10sp. Values become pixels through the display metrics and are truncated, e.g.
     * 4dp at density 2.0 is 8px.
     */
    public final void applyNumberOfVisibleDays(int numberOfVisibleDays) {
        this.numberOfVisibleDays = numberOfVisibleDays;
        weekView.setNumberOfVisibleDays(numberOfVisibleDays);
        if (this.numberOfVisibleDays < 7) {
            weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
            weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        } else {
            weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
            weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
            weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        }
    }
}
