/*
 * A radial time picker dialog that replaces the library's time display with a custom header
 * showing hours, minutes, seconds and AM/PM. onCreateView reads hours, minutes, seconds and the
 * 24-hour flag from the fragment arguments, configures the base picker, then inflates the header
 * and inserts it into the dialog. It also wires the header's click listeners. After that, picker
 * selections flow through onValueSelected into updateTimeDisplay, and advancePicker and
 * updateAmPmViews keep the header highlighting in step with the picker. Because the dialog is its
 * own OnTimeSetListener, confirming ends in sendResult, which posts the chosen time as a fragment
 * result to the parent fragment manager.
 */
package com.torvania.app.components.dialogs

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.data.ViewFinder
import app.ui.bindings.GoalFragmentArgs
import com.torvania.app.viewmodel.ThemeSettingsViewModel
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import timepicker.RadialTimePickerDialogArgs
import timepicker.TimePickerClickListener
import java.util.Calendar
import java.util.Locale

class  RadialTimePickerDialog : TimePickerDialog(), TimePickerDialog.OnTimeSetListener {

    /**
     * Set from the arguments in onCreateView; its hour decides whether AM or PM is highlighted
     * first in 12-hour mode.
     */
    var initialTime: Timepoint? = null

    lateinit var pickerLayout: RadialPickerLayout
    var headerBinding: GoalFragmentArgs? = null
    var selectedColor: Int = 0
    var unselectedColor: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if the dialog was shown without arguments; every later step depends on these
        // values.
        val radialTimePickerDialogArgs = RadialTimePickerDialogArgs.fromBundle(arguments!!)
        val hours = radialTimePickerDialogArgs.hours
        val minutes = radialTimePickerDialogArgs.minutes
        val seconds = radialTimePickerDialogArgs.seconds
        val is24HourMode = radialTimePickerDialogArgs.is24HourMode

        // base picker state: the dialog is its own listener; seconds and minutes are shown
        initialize(this, hours, minutes, seconds, is24HourMode)
        enableSeconds(true)
        enableMinutes(true)
        setVersion(TimePickerDialog.Version.VERSION_2)
        setOkText(com.torvania.app.R.string.mdtp_ok)
        setCancelText(com.torvania.app.R.string.mdtp_cancel)

        // follow the app's theme
        val activity = activity!!
        val provider = ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )
        val modelClass = ThemeSettingsViewModel::class
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The activity's dark-theme flag.
        setThemeDark((provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass.java)
                as ThemeSettingsViewModel).isDarkThemeActive)
        // The same values passed to initialize are kept here for the AM/PM decision further down.
        initialTime = Timepoint(hours, minutes, seconds)

        // The base dialog layout must exist, because the custom header is inserted into it below.
        val dialogRoot = super.onCreateView(inflater, container, savedInstanceState)!!

        val headerInflater = LayoutInflater.from(context)
        val headerView =
            headerInflater.inflate(com.torvania.app.R.layout.view_time_picker_header, container, false)

        // Builds an exception that names the missing id's resource name, so each lookup below
        // makes a layout lacking any of these ids fail at creation with a readable message.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + headerView.resources.getResourceName(id)
        )

        val amTextView: TextView =
            ViewFinder.findChildViewById(com.torvania.app.R.id.tv_am, headerView) as TextView?
                ?: throw missingView(com.torvania.app.R.id.tv_am)
        val hoursTextView: TextView =
            ViewFinder.findChildViewById(com.torvania.app.R.id.tv_hours, headerView) as TextView?
                ?: throw missingView(com.torvania.app.R.id.tv_hours)
        val hourLabel: TextView =
            ViewFinder.findChildViewById(com.torvania.app.R.id.tv_hours_label, headerView) as TextView?
                ?: throw missingView(com.torvania.app.R.id.tv_hours_label)
        val minutesTextView: TextView =
            ViewFinder.findChildViewById(com.torvania.app.R.id.tv_minutes, headerView) as TextView?
                ?: throw missingView(com.torvania.app.R.id.tv_minutes)
        val minuteLabel: TextView =
            ViewFinder.findChildViewById(com.torvania.app.R.id.tv_minutes_label, headerView) as TextView?
                ?: throw missingView(com.torvania.app.R.id.tv_minutes_label)
        val pmTextView: TextView =
            ViewFinder.findChildViewById(com.torvania.app.R.id.tv_pm, headerView) as TextView?
                ?: throw missingView(com.torvania.app.R.id.tv_pm)
        val secondsTextView: TextView =
            ViewFinder.findChildViewById(com.torvania.app.R.id.tv_seconds, headerView) as TextView?
                ?: throw missingView(com.torvania.app.R.id.tv_seconds)
        val secondsLabelView: TextView =
            ViewFinder.findChildViewById(com.torvania.app.R.id.tv_seconds_label, headerView) as TextView?
                ?: throw missingView(com.torvania.app.R.id.tv_seconds_label)
        val hourSpaceView: View =
            ViewFinder.findChildViewById(com.torvania.app.R.id.vg_time_picker_hours, headerView)
                ?: throw missingView(com.torvania.app.R.id.vg_time_picker_hours)
        val minuteSpaceView: View =
            ViewFinder.findChildViewById(com.torvania.app.R.id.vg_time_picker_minutes, headerView)
                ?: throw missingView(com.torvania.app.R.id.vg_time_picker_minutes)
        val secondSpaceView: View =
            ViewFinder.findChildViewById(com.torvania.app.R.id.vg_time_picker_seconds, headerView)
                ?: throw missingView(com.torvania.app.R.id.vg_time_picker_seconds)

        val headerRoot = headerView as LinearLayout
        // The eleven header views are passed in this fixed order; the single-letter members used
        // later in this class are read from this object.
        headerBinding = GoalFragmentArgs(
            amTextView,
            hoursTextView,
            hourLabel,
            minutesTextView,
            minuteLabel,
            pmTextView,
            secondsTextView,
            secondsLabelView,
            hourSpaceView,
            minuteSpaceView,
            secondSpaceView
        )

        // Kept in a field because updateAmPmViews and advancePicker read from it after creation.
        pickerLayout = dialogRoot.findViewById<RadialPickerLayout>(com.torvania.app.R.id.mdtp_time_picker)!!

        // If there is no context, both colors stay 0, which is fully transparent in ARGB.
        context?.let {
            selectedColor = it.getColor(com.torvania.app.R.color.white)
            unselectedColor = it.getColor(com.torvania.app.R.color.white_part_transparent)
        }

        // extend view to have extra header
        val background =
            dialogRoot.findViewById<ViewGroup>(com.torvania.app.R.id.mdtp_time_display_background)!!
        // The library's own time display is hidden so only the custom header shows the time.
        dialogRoot.findViewById<View>(com.torvania.app.R.id.mdtp_time_display)!!.visibility = View.GONE
        // Index 1 places the header right after the background's first child.
        background.addView(headerView, 1)

        // Syncs the header once with the picker's starting time and current column, before any
        // selection happens.
        updateTimeDisplay(pickerLayout.time)
        highlightColumn(pickerLayout.currentItemShowing)
        // In landscape, the third child of the dialog root is given a wrap-content height.
        if (version == TimePickerDialog.Version.VERSION_2 && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutTime = (dialogRoot as LinearLayout).getChildAt(2) as LinearLayout
            val p = layoutTime.layoutParams
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // In 24-hour mode both AM/PM views are hidden. Otherwise, for example, an initial hour of
        // 13 fails the hour < 12 test, so PM is highlighted.
        if (is24HourMode) {
            headerBinding!!.f.visibility = View.GONE
            (headerBinding!!.b as TextView).visibility = View.GONE
        } else {
            updateAmPmViews(if (initialTime!!.hour < 12) Calendar.AM else Calendar.PM)
            headerBinding!!.f.visibility = View.VISIBLE
            (headerBinding!!.b as TextView).visibility = View.VISIBLE
        }

        // Each header view gets its own index, passed together with this dialog to
        // TimePickerClickListener.
        headerBinding!!.j.setOnClickListener(TimePickerClickListener(this, 0))
        headerBinding!!.k.setOnClickListener(TimePickerClickListener(this, 1))
        headerBinding!!.e.setOnClickListener(TimePickerClickListener(this, 2))
        headerBinding!!.f.setOnClickListener(TimePickerClickListener(this, 3))
        (headerBinding!!.b as TextView).setOnClickListener(TimePickerClickListener(this, 4))
        return dialogRoot
    }


    /**
     * The receiver must listen on the parent fragment manager under "RESULT_TIME_PICKED". The
     * request id copied from the arguments lets it tell apart several pickers that share that key.
     */
    fun sendResult(hours: Int, minutes: Int, seconds: Int) {
        val result = Bundle()

        val radialTimePickerDialogArgs = RadialTimePickerDialogArgs.fromBundle(arguments!!)
        result.putInt("KEY_REQUEST_ID", radialTimePickerDialogArgs.requestId)
        result.putInt("KEY_HOURS", hours)
        result.putInt("KEY_MINUTES", minutes)
        result.putInt("KEY_SECONDS", seconds)
        parentFragmentManager.setFragmentResult("RESULT_TIME_PICKED", result)
    }

    /**
     * Tells the picker which half of the day is chosen, then bolds and whitens f for AM or b
     * otherwise, and dims the other view with the part-transparent color.
     */
    fun updateAmPmViews(amOrPm: Int) {
        pickerLayout.setAmOrPm(amOrPm)
        val amView: TextView?
        val pmView: TextView?
        if (amOrPm == Calendar.AM) {
            amView = headerBinding!!.f
            pmView = headerBinding!!.b as TextView
        } else {
            amView = headerBinding!!.b as TextView
            pmView = headerBinding!!.f
        }
        amView.setTypeface(null, Typeface.BOLD)
        amView.setTextColor(amView.context.getColor(com.torvania.app.R.color.white))
        pmView.setTypeface(null, Typeface.NORMAL)
        pmView.setTextColor(pmView.context.getColor(com.torvania.app.R.color.white_part_transparent))
    }

    /**
     * Indexes 0, 1 and 2 select the pairs (g, h), (i, a) and (c, d); each other pair is dimmed. An
     * index outside 0..2 dims all three.
     */
    fun highlightColumn(index: Int) {
        val texts = arrayOfNulls<TextView>(3)
        val suffixes = arrayOfNulls<TextView>(3)
        texts[0] = headerBinding!!.g
        texts[1] = headerBinding!!.i
        texts[2] = headerBinding!!.c as TextView

        suffixes[0] = headerBinding!!.h
        suffixes[1] = headerBinding!!.a as TextView
        suffixes[2] = headerBinding!!.d as TextView

        for (i in 0..2) {
            if (i == index) {
                texts[i]!!.setTextColor(selectedColor)
                suffixes[i]!!.setTextColor(selectedColor)
            } else {
                texts[i]!!.setTextColor(unselectedColor)
                suffixes[i]!!.setTextColor(unselectedColor)
            }
        }
    }

    /**
     * Update the hours, minutes and seconds TextViews in the dialog header with the provided values.
     */
    fun updateTimeDisplay(time: Timepoint) {
        // In 12-hour mode, hour 0 gives 0 % 12 = 0, shown as 12; hour 13 gives 1; hour 12 gives 0,
        // shown as 12. In 24-hour mode, hour 7 is zero-padded to "07".
        val hoursFormat: String
        var displayHours = time.hour
        if (is24HourMode) {
            hoursFormat = "%02d"
        } else {
            hoursFormat = "%d"
            displayHours %= 12
            if (displayHours == 0) {
                displayHours = 12
            }
        }
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        headerBinding!!.g.text = String.format(
            Locale.ENGLISH, hoursFormat, displayHours
        )
        headerBinding!!.i.text = String.format(
            Locale.ENGLISH, "%02d", time.minute
        )
        (headerBinding!!.c as TextView).text = String.format(
            Locale.ENGLISH, "%02d", time.second
        )
    }

    override fun advancePicker(index: Int) {
        // only the hour column is handled here
        if (index == 0) {
            super.advancePicker(index)
            // Reads the showing item after super.advancePicker, so the highlight follows the column shown once
            // super.advancePicker returns.
            highlightColumn(pickerLayout.currentItemShowing)
        }
    }

    /**
     * Refreshes the header after every selection on the picker, after the base class has handled
     * it.
     */
    override fun onValueSelected(time: Timepoint) {
        super.onValueSelected(time)
        updateTimeDisplay(time)
    }

    /**
     * Restores initialTime from saved state when the key is present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_INITIAL_TIME")) {
            initialTime = savedInstanceState.getParcelable("KEY_INITIAL_TIME")
        }
    }

    /**
     * Reached because initialize registered this dialog as its own listener; the confirmed time is
     * forwarded unchanged as the fragment result.
     */
    override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
        sendResult(hourOfDay, minute, second)
    }
}
