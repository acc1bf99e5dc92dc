/*
 * Adapts one object to many callback interfaces. Each instance pairs a target object with a kind
 * code, and every override casts the target to the type that its kind expects, then either
 * forwards to a helper or does a small piece of work itself. That work includes handling fragment
 * results, updating chart and label views, turning billing data into view-model states, and
 * opening a database helper. The two constructor values are the only state and never change, so
 * one instance always takes the same branch.
 */
package app.work

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.r1_2
import androidx.recyclerview.widget.x2_2
import androidx.room.p0_2

import app.anim.ViewAnimations
import app.model.DisplayHelpers
import app.model.GoalEntity
import app.model.Trackable
import app.report.Period2
import app.routing.Router
import app.stats.PeriodDuration
import app.timeformat.DateTimeFormats
import app.timeline.ExtendedInterval
import app.timeline.Interval
import app.ui.navigation.NavControllerAware
import app.ui.navigation.SelectionCallback

import com.torvania.app.R
import com.torvania.app.fragments.DialogClickListener
import com.torvania.app.fragments.goal.ActionGoalDetailFragmentToCreateGoalFragment
import com.torvania.app.fragments.goal.FinishedGoalsListFragment
import com.torvania.app.fragments.goal.GoalDetailFragment
import com.torvania.app.fragments.goal.NotStartedGoalsListFragment
import com.torvania.app.fragments.menu.MenuBottomSheetFragment
import com.torvania.app.fragments.project.stats.ProjectDurationPerPeriodFragment
import com.torvania.app.fragments.project.stats.ProjectStatsMode
import com.torvania.app.fragments.promo.ProcessPurchaseFragment
import com.torvania.app.fragments.reports.ProjectsCalendarReportFragment
import com.torvania.app.fragments.reports.ProjectsReportFragment
import com.torvania.app.fragments.reports.ReportsFragment
import com.torvania.app.viewmodel.BackupSettingsViewModel
import com.torvania.app.viewmodel.billing.BaseBillingViewModel
import com.torvania.app.viewmodel.billing.InAppViewModel
import com.torvania.app.viewmodel.billing.ProductDetailsState
import com.torvania.app.viewmodel.billing.PurchaseStatusState
import com.torvania.app.viewmodel.billing.SellingStrategyViewModel
import com.torvania.app.viewmodel.billing.SubscriptionViewModel
import com.torvania.billing.BillingHelper
import com.torvania.billing.domain.database.entity.CachedProductDetails
import com.torvania.billing.domain.database.entity.CachedPurchase
import com.torvania.billing.domain.exception.BillingException
import com.torvania.billing.logging.BillingLog
import com.torvania.framework.entities.MutableLiveResult
import com.torvania.framework.entities.ResourceDataWrapper
import com.torvania.framework.interfaces.Consumer
import com.torvania.framework.logging.AppLogger
import com.torvania.framework.navigation.controller.SafeNavController
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import java.util.ArrayList
import java.util.concurrent.CountDownLatch

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Weeks

/**
 * The target and kind must match. A wrong pairing is not caught when the object is built; it fails
 * with ClassCastException at the first cast inside whichever callback runs.
 */
class DispatchCallback(
    val target: Any,
    val kind: Int
) : o2.b_2, SelectionCallback, r1_2, NavControllerAware, w6.c_2, Consumer, w6.b_2,
    OnSuccessListener<Any?>,
    SynchronizationGuard.CriticalSection<Any?>, m0.s_2, MaterialShapeDrawable.OnCornerSizeChangeListener,
    CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?> {
    /**
     * Kind 2 reads a menu choice from the goal detail screen out of the result bundle. Every other
     * kind rebuilds a report period and its start and end dates from the same bundle, with both
     * dates stored as longs.
     */
    override fun p(requestKey: Bundle, key: String?) {
        when (kind) {
            2 -> {
                val goalFragment = target as GoalDetailFragment
                val idClicked = requestKey.getInt("KEY_ID_CLICKED")
                // An id that matches neither menu item falls through, and nothing happens.
                when (idClicked) {
                    R.id.edit_goal -> {
                        val navController: SafeNavController = goalFragment.findNavController()
                        val actionEditGoal =
                            ActionGoalDetailFragmentToCreateGoalFragment()
                        // The goal id goes into the action's arguments under "goalId" before
                        // navigating, so the create screen opens in edit mode for that goal.
                        actionEditGoal.arguments.put("goalId", goalFragment.goalId)
                        navController.navigate(actionEditGoal)
                    }

                    R.id.delete_goal -> {
                        val context: Context? = goalFragment.binding.root.getContext()
                        // Without a context no confirmation dialog is shown, so the goal cannot be
                        // deleted from this path.
                        if (context != null) {
                            // The negative button has no listener. The positive button hands the
                            // fragment to DialogClickListener with kind 2, which performs the
                            // delete.
                            val builder: h.l_2 = h.l_2(context).setMessage(
                                R.string.prevent_delete_goal_message
                            )
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(
                                    R.string.delete, DialogClickListener(
                                        goalFragment, 2
                                    )
                                )
                            builder.create().show()
                        }
                    }
                }
            }

            else -> {
                (target as ReportsFragment).setReportPeriod(
                    com.google.android.gms.common.api.a_2.a(requestKey.getString("KEY_REPORT_PERIOD")),
                    LocalDate(requestKey.getLong("KEY_START_DATE")),
                    LocalDate(requestKey.getLong("KEY_END_DATE"))
                )
            }
        }
    }

    /**
     * Only the first entry of the list is used. An empty list leaves both the period label and the
     * chronometer unchanged.
     */
    override fun updatePeriodLabel(stats: ArrayList<*>) {
        val durationFragment = target as ProjectDurationPerPeriodFragment
        if (stats.size > 0) {
            val stat = stats.get(0) as PeriodDuration
            // In daily mode the year is shown only when the date falls outside the current year,
            // which switches between the two date formats.
            if (durationFragment.mode == ProjectStatsMode.DAILY) {
                val date = LocalDate(stat.date)
                durationFragment.binding.tvPeriod.setText(
                    if (date.getYear() != DateTime().getYear()) date.toString(DateTimeFormats.otherYearDate)
                    else date.toString(DateTimeFormats.currentYearDate)
                )
            } else {
                // For the weekly label, the configured first day of the week fixes where the
                // surrounding week starts and ends around the stat's date.
                val visibleWeek: Int = durationFragment.periodViewModel.getFirstDayOfWeek()
                val fromDate: LocalDate = LocalDate(stat.date)
                val yearMonthPeriodStart: LocalDate = DisplayHelpers.moveToPreviousWeekday(
                    fromDate, visibleWeek
                )
                val yearMonthPeriodEnd: LocalDate = DisplayHelpers.moveToNextWeekday(
                    fromDate,
                    visibleWeek
                )
                // The label reads "start month, start day [, start year] - [end month] end day [,
                // end year]". The start year appears only when the week crosses a year boundary,
                // the end month only when it differs from the start month, and the end year only
                // when it is not the current year.
                durationFragment.binding.tvPeriod.setText(
                    (yearMonthPeriodStart.toString(DateTimeFormats.shortMonth)
                            + " " + yearMonthPeriodStart.toString(DateTimeFormats.dayOfMonth)
                            + (if ((yearMonthPeriodStart.getYear()
                            != yearMonthPeriodEnd.getYear())
                    ) ", " + yearMonthPeriodStart.toString(DateTimeFormats.yearOnly) else "")
                            + " - " + (if ((yearMonthPeriodStart.getMonthOfYear()
                            != yearMonthPeriodEnd.getMonthOfYear())
                    ) yearMonthPeriodEnd.toString(DateTimeFormats.shortMonth) + " " else "")
                            + yearMonthPeriodEnd.toString(DateTimeFormats.dayOfMonth)
                            + (if ((yearMonthPeriodEnd.getYear()
                            != LocalDate.now().getYear())
                    ) ", " + yearMonthPeriodEnd.toString(DateTimeFormats.yearOnly) else ""))
                )
            }
            // Setting the base to now minus the stored duration makes the chronometer display
            // exactly that duration as elapsed time.
            durationFragment.binding.chronometer
                .setBase(SystemClock.elapsedRealtime() - stat.duration)
        }
    }

    /**
     * Kinds 1 and 3 pass the clicked goal's id upward as a fragment result. Kind 8 highlights the
     * bar for a calendar entry. Every other kind treats the argument as a list position and
     * highlights or clears a pie slice.
     */
    override fun c(selectedId: Any) {
        when (kind) {
            1 -> {
                val finishedFragment = target as FinishedGoalsListFragment
                val goal = selectedId as GoalEntity
                val result = Bundle()
                result.putLong("RESULT_FINISHED_GOAL_CLICKED", goal.id)
                // The result goes to the grandparent's fragment manager. If there is no parent
                // fragment, the click is dropped.
                if (finishedFragment.parentFragment != null) {
                    finishedFragment.parentFragment!!.parentFragmentManager
                        .d0(result, "RESULT_FINISHED_GOAL_CLICKED")
                }
            }

            3 -> {
                val notStartedFragment = target as NotStartedGoalsListFragment
                val goal = selectedId as GoalEntity
                val result = Bundle()
                result.putLong("RESULT_NOT_STARTED_GOAL_CLICKED", goal.id)
                if (notStartedFragment.parentFragment != null) {
                    notStartedFragment.parentFragment!!.parentFragmentManager
                        .d0(result, "RESULT_NOT_STARTED_GOAL_CLICKED")
                }
            }

            8 -> {
                val calendarFragment = target as ProjectsCalendarReportFragment
                val trackable = selectedId as Trackable
                // With no bar data loaded there is nothing to highlight, so the click is ignored.
                if ((calendarFragment.binding.barChart as BarChart).getBarData() != null) {
                    val period: Period2 = calendarFragment.period
                    // The bar index counts whole periods from the start. Daily counts days from
                    // startDate, so a start on the 1st and an entry on the 4th gives index 3.
                    // Weekly counts from the Monday of the start week, and monthly counts from the
                    // first of the start month.
                    val index =
                        if (period == Period2.DAILY) Days.daysBetween(calendarFragment.startDate, trackable.date).getDays()
                        else if (period == Period2.WEEKLY) Weeks.weeksBetween(
                            calendarFragment.startDate.withDayOfWeek(1),
                            trackable.date
                        ).getWeeks()
                        else Months.monthsBetween(
                            calendarFragment.startDate.withDayOfMonth(1),
                            trackable.date
                        ).getMonths()
                    (calendarFragment.binding.barChart as BarChart).highlightValue((index.toFloat()), 0)
                }
            }

            else -> {
                val reportFragment = target as ProjectsReportFragment

                // Clicking the row that is already selected clears the highlight. Otherwise the
                // index is mirrored because the slices run in reverse order to the list: with 5
                // items, position 1 highlights slice 5 - 1 - 1 = 3.
                if (reportFragment.adapter.selectedPosition == selectedId as Int) {
                    (reportFragment.binding.pieChart as PieChart).highlightValue(
                        null as Highlight?, true
                    )
                } else {
                    (reportFragment.binding.pieChart as PieChart).highlightValue(
                        (reportFragment.adapter.itemCount - selectedId
                                - 1).toFloat(), 0, true
                    )
                }
            }
        }
    }

    /**
     * Returns whatever the drag handle's helper returns for the given anchor view.
     */
    override fun perform(anchor: View, commandArguments: m0.k_2?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, anchor)
    }

    /**
     * Combines an interval with a cached product list and emits a purchase state for the view
     * model. The result is always true, even when nothing was emitted.
     */
    override fun apply(p1Purchase: Any?, p2ProductDetails: Any?): Any? {
        when (kind) {
            13 -> {
                val inAppViewModel = target as InAppViewModel
                val interval: Interval? = p1Purchase as Interval?
                val productDetailsList: List<CachedProductDetails>? =
                    p2ProductDetails as List<CachedProductDetails>?
                if (productDetailsList != null && !productDetailsList.isEmpty()) {
                    // Kind 13 needs only the one-time premium product. A null or empty list, or a
                    // list without that product, emits nothing.
                    val premiumProductDetails: CachedProductDetails? =
                        BillingHelper.findDetailsForProduct(
                            productDetailsList, "inapp.boosted.premium"
                        )
                    if (premiumProductDetails != null) {
                        inAppViewModel.purchaseState.emit(
                            ProductDetailsState(
                                premiumProductDetails,
                                interval
                            )
                        )
                    }
                }
            }

            else -> {
                val subscriptionViewModel = target as SubscriptionViewModel
                val interval: Interval? = p1Purchase as Interval?
                val productDetailsList: List<CachedProductDetails>? =
                    p2ProductDetails as List<CachedProductDetails>?
                if (productDetailsList != null && !productDetailsList.isEmpty()) {
                    // Both the monthly and the yearly subscription details are looked up. If
                    // either one is missing, no state is emitted.
                    val monthlyProductDetails: CachedProductDetails? =
                        BillingHelper.findDetailsForProduct(
                            productDetailsList, "subs.boosted.premium.monthly"
                        )
                    val yearlyProductDetails: CachedProductDetails? =
                        BillingHelper.findDetailsForProduct(
                            productDetailsList, "subs.boosted.premium.yearly"
                        )
                    if (monthlyProductDetails != null && yearlyProductDetails != null) {
                        // The incoming interval is kept only when it is an ExtendedInterval with
                        // priority 1. In every other case, including null, Interval.EMPTY is
                        // emitted instead.
                        if (interval is ExtendedInterval && interval.priority == 1) {
                            subscriptionViewModel.purchaseState.emit(
                                PurchaseStatusState(
                                    monthlyProductDetails,
                                    yearlyProductDetails,
                                    interval
                                )
                            )
                        } else {
                            subscriptionViewModel.purchaseState.emit(
                                PurchaseStatusState(
                                    monthlyProductDetails,
                                    yearlyProductDetails,
                                    Interval.EMPTY
                                )
                            )
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Kind 7 drives the purchase screen's views from a status number. Kind 11 forwards a result
     * wrapper to the backup view model. Every other kind reduces a purchase list to a status
     * number.
     */
    override fun accept(purchases: Any?) {
        when (kind) {
            7 -> {
                val buyFragment = target as ProcessPurchaseFragment
                when (purchases as Int) {
                    // Status 1 shows the processing layout with the pending-payment title and
                    // hides the subtitle. Statuses 2 and 4 show the same layout with the
                    // processing title and the subtitle visible. Any number other than 1 to 4
                    // changes nothing.
                    1 -> {
                        (buyFragment.binding.layoutSuccess as RelativeLayout).setVisibility(View.GONE)
                        (buyFragment.binding.tvProcessingTitle as TextView).setText(R.string.premium_pending_payment)
                        (buyFragment.binding.tvProcessingSubtitle as TextView).setVisibility(View.GONE)
                        // The fade-in starts before the view is made visible. Both happen in the
                        // same call, so the view appears already animating.
                        ViewAnimations.fadeIn(
                            1000L,
                            buyFragment.binding.layoutProcessing as LinearLayout
                        ).start()
                        (buyFragment.binding.layoutProcessing as LinearLayout).setVisibility(View.VISIBLE)
                    }

                    2, 4 -> {
                        (buyFragment.binding.layoutSuccess as RelativeLayout).setVisibility(View.GONE)
                        (buyFragment.binding.tvProcessingTitle as TextView).setText(R.string.premium_processing_payment)
                        (buyFragment.binding.tvProcessingSubtitle as TextView).setVisibility(View.VISIBLE)
                        ViewAnimations.fadeIn(
                            1000L,
                            buyFragment.binding.layoutProcessing as LinearLayout
                        ).start()
                        (buyFragment.binding.layoutProcessing as LinearLayout).setVisibility(View.VISIBLE)
                    }

                    // Status 3 hides the processing layout and fades in the success layout.
                    3 -> {
                        (buyFragment.binding.layoutProcessing as LinearLayout).setVisibility(View.GONE)
                        ViewAnimations.fadeIn(
                            1000L,
                            buyFragment.binding.layoutSuccess as RelativeLayout
                        ).start()
                        (buyFragment.binding.layoutSuccess as RelativeLayout).setVisibility(View.VISIBLE)
                    }
                }
            }

            11 -> {
                val backupViewModel = target as BackupSettingsViewModel
                val result = purchases as ResourceDataWrapper
                backupViewModel.resultLiveData.postValue(result)
            }

            else -> {
                val billingViewModel = target as BaseBillingViewModel
                val components = purchases as List<CachedPurchase>
                // The status stays 0 when the list is empty. Otherwise only the first purchase
                // decides it: unverified gives 4, a purchase state other than 1 gives 1, and a
                // purchase state of 1 gives 3 when acknowledged or 2 when not.
                var state = 0

                if (!components.isEmpty()) {
                    val purchase: CachedPurchase = components.get(0)
                    if (purchase.isVerified) {
                        state = if (purchase.getPurchaseState() == 1) {
                            if (purchase.isAcknowledged) 3 else 2
                        } else {
                            1
                        }
                    } else {
                        state = 4
                    }
                    // More than one purchase is logged as an error listing every order id, each
                    // followed by a comma. The status is still taken from the first entry alone.
                    if (components.size > 1) {
                        val builder: StringBuilder = StringBuilder()
                        for (p: CachedPurchase in components) {
                            builder.append(p.getOrderId()).append(",")
                        }
                        AppLogger.error(
                            BillingLog.GENERAL,
                            BillingException(
                                "Multiple purchased items: "
                                        + builder.toString()
                            )
                        )
                    }
                }
                // The status is emitted only when it differs from the current value, or when there
                // is no value yet, so repeated identical lists do not emit again.
                if ((billingViewModel.purchases.peek() == null || (billingViewModel.purchases.peek() as Int) != state)) {
                    billingViewModel.purchases.emit(state)
                }
            }
        }
    }

    /**
     * Stores the instance-id token as the result.
     */
    override fun onSuccess(result: Any?) {
        (target as MutableLiveResult).setResult((result as InstanceIdResult).token)
    }

    /**
     * Builds the open helper from the configuration's name and callback, and passes the context
     * along.
     */
    override fun b(configuration: b9.h_2): o2.c_2 {
        val context = target as Context
        val name: String? = configuration.b
        val callback = configuration.f as x2_2
        // A null or empty database name is rejected with IllegalArgumentException before any
        // helper is created.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return p2.h_2(context, name, callback, true, true)
    }

    /**
     * Kind 24 forwards the provider to the native-component proxy. Every other kind forwards it to
     * the remote-config helper with the listener as target.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            24 -> CrashlyticsNativeComponentDeferredProxy.b(
                target as CrashlyticsNativeComponentDeferredProxy,
                provider
            )
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * Kind 22 draws through the maskable layout. Every other kind draws through the navigation
     * view.
     */
    override fun run(canvas: Canvas) {
        when (kind) {
            22 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    /**
     * Here the target is itself a DispatchCallback, and its own target must be the menu bottom
     * sheet. That fragment's selling-strategy view model supplies the router holder.
     */
    override fun setNavController(navController: SafeNavController) {
        val routerHolder = ((target as DispatchCallback).target as MenuBottomSheetFragment)
            .getViewModel(SellingStrategyViewModel::class.java).routerHolder
        // The router is created only once; later calls reuse the existing one.
        if (routerHolder.router == null) {
            routerHolder.router = j7.b_2(Router.INSTANCE)
        }
        routerHolder.router.k() as Router
        p0_2.Q(navController)
    }

    /**
     * Forwards the new corner size to the button's static helper.
     */
    override fun onCornerSizeChange(cornerSize: Float) {
        MaterialButton.b(target as MaterialButton, cornerSize)
    }

    /**
     * Kinds 26 to 28 and the default each forward the task to a different helper, and the helper's
     * result becomes the continuation result.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            26 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task
            )
            27 -> Utils.a(target as CountDownLatch, task
            )
            28 -> CrashlyticsWorker.d(target as Runnable, task)
            else -> CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
        }
    }

    /**
     * Kinds 16 and 17 call the store directly. Kind 18 and the default pass the object to its
     * class's static helper. The value returned is the critical section's result.
     */
    override fun execute(): Any? {
        when (kind) {
            16 -> return (target as EventStore).cleanUp()
            17 -> return (target as ClientHealthMetricsStore).loadClientMetrics()
            18 -> return Uploader.c(target as Uploader)
            else -> return WorkInitializer.a(target as WorkInitializer)
        }
    }
}
