/*
 * Shows the list of timers with a floating create button, and may prompt the user about battery
 * optimization. onAttach builds the section adapter and onCreate fetches the view models.
 * onViewCreated then binds the action bar and list, wires the adapter callbacks and timer
 * observer, and decides whether to show the battery dialog. The bottom bar host asks for the
 * primary and secondary views after the binding exists, and onDestroy dismisses any battery dialog
 * still showing.
 */
package com.torvania.app.fragments.timers

import app.adapters.timeline.ItemDiffCallback
import app.adapters.timeline.SectionAdapter
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvania.app.R
import com.torvania.app.components.views.actionbars.DefaultActionBar
import com.torvania.app.components.views.containers.RecyclerViewContainer
import com.torvania.app.viewmodel.BatteryOptimizationViewModel2
import com.torvania.app.viewmodel.SummaryViewModel
import com.torvania.app.viewmodel.TimerViewModel
import dagger.hilt.android.AndroidEntryPoint
import reports.ProjectsReportBinding
import app.ui.navigation.BottomBarViews
import org.joda.time.DateTimeConstants
import app.storage.PreferenceKeys
import app.data.ViewFinder
import app.views.FloatingBottomBar

@AndroidEntryPoint
class TimersListFragment : Hilt_TimersListFragment(), BottomBarViews {
    private lateinit var timerListViewModel: TimerViewModel
    lateinit var timerSchemesViewModel: SummaryViewModel
    private lateinit var binding: ProjectsReportBinding
    lateinit var adapter: SectionAdapter
    private lateinit var batteryViewModel: BatteryOptimizationViewModel2
    private var batteryDialog: AlertDialog? = null
    private var floatingButtonContainer: FloatingBottomBar? = null

    /**
     * Each call builds a new FloatingBottomBar and stores it. The binding must already be set in
     * onViewCreated, or the lateinit access throws. Its button opens the timer detail screen for
     * creating a timer.
     */
    override fun getPrimaryView(): View? {
            floatingButtonContainer =
                FloatingBottomBar((binding.primaryView as DefaultActionBar).context)
            floatingButtonContainer!!.getFloatingBottomButton().setColor(R.color.app_blue)
            floatingButtonContainer!!.getFloatingBottomButton().setText(R.string.create_timer)
            floatingButtonContainer!!.getFloatingBottomButton().setIcon(R.drawable.ic_add_white_24dp)
            floatingButtonContainer!!.getFloatingBottomButton()
                .setOnClickListener { findNavController().navigate(TimersListToTimerDetailDirections()) }
            return floatingButtonContainer
        }

    override fun getSecondaryView(): View? {
            // This returns whatever getPrimaryView last stored, which is null if getPrimaryView
            // has not run yet.
            return floatingButtonContainer
        }

    override fun getFragmentId(): Int {
            return R.id.timers
        }

    override fun getLayout(): Int {
            return R.layout.fragment_timer_schemes
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The adapter is created here, before onViewCreated attaches it to the list and sets its
        // callbacks.
        adapter = SectionAdapter(ItemDiffCallback(12), 4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timerSchemesViewModel =
            getViewModel(SummaryViewModel::class.java)
        timerListViewModel = getViewModel(TimerViewModel::class.java)
        batteryViewModel =
            getViewModel(BatteryOptimizationViewModel2::class.java)
    }

    override fun onDestroy() {
        // The dialog is dismissed before destruction so it does not outlive the fragment's window.
        if (batteryDialog != null && batteryDialog!!.isShowing()) {
            batteryDialog!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // missingId tracks which lookup is in progress, so the exception at the end names the view
        // that was not found.
        var missingId = R.id.ab_action_bar
        val actionBar = ViewFinder.findChildViewById(R.id.ab_action_bar, view) as DefaultActionBar?
        if (actionBar != null) {
            missingId = R.id.rv_timers
            val recyclerView = ViewFinder.findChildViewById(R.id.rv_timers, view) as RecyclerViewContainer?
            if (recyclerView != null) {
                binding = ProjectsReportBinding(actionBar, recyclerView, 5)
                recyclerView.setLayoutManager(LinearLayoutManager(context))
                (binding.secondaryView as RecyclerViewContainer).setAdapter(adapter)
                (binding.secondaryView as RecyclerViewContainer).setOnReachTopListener(binding.primaryView as DefaultActionBar)
                // The adapter gets two TimersListCallback instances in modes 0 and 1, and the
                // timer list is observed only for the view's lifecycle.
                adapter.context = TimersListCallback(this, 0)
                adapter.data = TimersListCallback(this, 1)
                timerListViewModel.observeTimers().observe(viewLifecycleOwner, TimersListObserver(this, 0))

                val lStorage = batteryViewModel.localStorage
                val now = System.currentTimeMillis()
                val powerManager = batteryViewModel.powerManager
                val ignoringBatteryOptimizations =
                    powerManager.isIgnoringBatteryOptimizations(batteryViewModel.getApplication<Application>().packageName)
                // Skip if any of below statements are true
                if (ignoringBatteryOptimizations
                    || lStorage[PreferenceKeys.batteryOptimizationRequestTimestamp] >= now - DateTimeConstants.MILLIS_PER_WEEK || lStorage[PreferenceKeys.batteryOptimizationRequestCount] >= 3 || context == null
                ) {
                    return
                }
                val builder = AlertDialog.Builder(
                    context!!)

                builder.setTitle(R.string.timers_battery_optimization_title)
                builder.setMessage(R.string.timers_battery_optimization_message)

                builder.setPositiveButton(R.string.add_exception,
                    TimersListDialogClickListener(this, 0))

                batteryDialog = builder.create()
                batteryDialog?.show()
                // Raising the count and saving the time after showing keeps prompts at least a
                // week apart, with at most three in total. For example, a count of 2 with the last
                // ask eight days ago shows the dialog once more, the count becomes 3, and the
                // dialog never shows again.
                lStorage[PreferenceKeys.batteryOptimizationRequestCount] =
                    lStorage[PreferenceKeys.batteryOptimizationRequestCount] + 1
                lStorage[PreferenceKeys.batteryOptimizationRequestTimestamp] = System.currentTimeMillis()
                // Returning here is the success path. Only a failed view lookup falls through to
                // the exception below.
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
