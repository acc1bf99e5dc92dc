/*
 * Drives the shared picker sheets through the screens that open them and checks that the chosen
 * value reaches the caller. tap waits out the click debounce and drains the main looper. sheet
 * finds the open sheet among the host's child fragments, and pick uses both to set a time and
 * confirm it. The helpers imported from ProjectFormTest supply the host, row inserts, screen
 * opening, row reads and polling. Each test writes its data, opens a screen by its navigation id,
 * then reads back the database or the bound views.
 */
package com.torvania.app.fragments;

import static com.torvania.app.fragments.project.ProjectFormTest.host;
import static com.torvania.app.fragments.project.ProjectFormTest.insert;
import static com.torvania.app.fragments.project.ProjectFormTest.open;
import static com.torvania.app.fragments.project.ProjectFormTest.row;
import static com.torvania.app.fragments.project.ProjectFormTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.shawnlin.numberpicker.NumberPicker;
import com.torvania.app.R;
import com.torvania.app.components.dialogs.RadialTimePickerDialog;
import com.torvania.app.fragments.project.RecordFragment;
import com.torvania.app.fragments.timers.SelectNumberBottomSheetFragment;
import com.torvania.app.fragments.timers.TimerDetailFragment;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import app.timeformat.DateTimeFormats;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared sheets as the screens of the main graph open them: the caller gets the user's choice
 * back as a fragment result and acts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerSheetsTest {

    /** Taps v past the 400 ms click debounce. */
    private static void tap(View v) throws InterruptedException {
        // Sleeping 450 ms keeps the gap since the previous click above the 400 ms window, so the
        // click is not dropped; each tap costs about half a second.
        Thread.sleep(450);
        v.performClick();
        // Drains the main looper so that the work started by the click has run before the caller
        // looks for a sheet or a result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T sheet(Class<T> sheetClass) {
        // Returns the first child fragment of the host that is an instance of the class, so
        // callers must click and idle before looking.
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (sheetClass.isInstance(fragment)) {
                return sheetClass.cast(fragment);
            }
        }
        throw new AssertionError("sheet not shown");
    }

    /** Taps field, turns the time picker it opens to hours:minutes and presses OK. */
    private static void pick(View field, int hours, int minutes) throws InterruptedException {
        tap(field);
        RadialTimePickerDialog picker = sheet(RadialTimePickerDialog.class);
        // Sets the time on the picker layout directly and then confirms with the dialog's OK
        // button, so the choice goes back through the dialog's own path.
        picker.pickerLayout.setTime(new Timepoint(hours, minutes, 0));
        picker.requireView().findViewById(R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordStartEndAndDurationComeFromTheTimePicker() throws Exception {
        Bundle args = new Bundle();
        args.putLong("projectId", insert("Project", "name", "Garden", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1));
        RecordFragment record = (RecordFragment) open(R.id.recordFragment, args);
        record.binding.swTimePeriod.setChecked(true);
        pick(record.binding.tvStartTime, 9, 0);
        pick(record.binding.tvEndTime, 10, 30);
        // The save control is a view group; the click goes to its first child.
        tap(((ViewGroup) record.binding.fbSave).getChildAt(0));
        // Saving happens off the main thread, so the test polls until a Record row exists before
        // reading it.
        settle(() -> row("SELECT id FROM Record") != null);
        String[] saved = row("SELECT id, startDateTime, duration FROM Record");
        // The expected start is 9:00 today in the device time zone, as epoch milliseconds,
        // compared with the column read back as text.
        long nine = LocalDate.now().toDateTime(new LocalTime(9, 0), DateTimeFormats.deviceTimeZone()).getMillis();
        assertEquals(String.valueOf(nine), saved[1]);
        // 9:00 to 10:30 is 90 minutes, and 90 × 60,000 = 5,400,000 ms.
        assertEquals("5400000", saved[2]);

        // Edited without times, the duration row sets the duration
        args = new Bundle();
        args.putLong("recordId", Long.parseLong(saved[0]));
        RecordFragment edit = (RecordFragment) open(R.id.recordFragment, args);
        // Waits until the loaded record has turned the time-period switch on, so the switch
        // reflects the stored times before the test turns it off.
        settle(() -> edit.binding.swTimePeriod.isChecked());
        edit.binding.swTimePeriod.setChecked(false);
        // With the switch off, a pick of 0:45 on the duration chip sets the duration alone: 45 ×
        // 60,000 = 2,700,000 ms.
        pick(edit.binding.chrRecordDuration, 0, 45);
        tap(((ViewGroup) edit.binding.fbSave).getChildAt(0));
        settle(() -> "2700000".equals(row("SELECT duration FROM Record")[0]));
        assertEquals("2700000", row("SELECT duration FROM Record")[0]);
    }

    @Test
    public void numberSheetSetsTheTimersRounds() {
        TimerDetailFragment detail = (TimerDetailFragment) open(R.id.timerDetailFragment, null);
        detail.binding.tvRounds.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SelectNumberBottomSheetFragment sheet = sheet(SelectNumberBottomSheetFragment.class);
        NumberPicker picker = sheet.requireView().findViewById(R.id.np_number_picker);
        // The sheet opens on the timer's current rounds, 4, with a ceiling of 99.
        assertEquals(4, picker.getValue());
        assertEquals(99, picker.getMaxValue());
        picker.setValue(12);
        sheet.requireView().findViewById(R.id.tv_save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", detail.binding.tvRounds.getText().toString());
    }
}
