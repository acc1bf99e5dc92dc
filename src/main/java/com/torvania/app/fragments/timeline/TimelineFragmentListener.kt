/*
 * Reacts to timeline events on behalf of a TimelineFragment, and the constructor's mode picks
 * which behaviour each callback runs. accept handles two kinds of values. A Boolean decides
 * whether the bottom bar's right icon shows and whether the premium promo dialog opens. An
 * Interval decides whether a single offer row sits at the top of the fragment's concat adapter,
 * and which crown icon is used. onFragmentResult either schedules a scroll to the top or opens the
 * projects screen. onItemClick opens a project detail or timer tracking screen for the tapped
 * item.
 */
package com.torvania.app.fragments.timeline

import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentResultListener
import com.torvania.app.R
import com.torvania.app.components.views.containers.RecyclerViewContainer
import com.torvania.app.viewmodel.ThemeViewModel
import app.model.TimerBase
import app.model.TimerSnapshot
import app.ui.navigation.SelectionCallback
import io.reactivex.rxjava3.functions.Consumer
import app.storage.PreferenceKeys
import com.torvania.app.components.views.OfferCrownIconView
import app.timeline.ExtendedInterval
import app.timeline.Interval
import java.util.Arrays
import java.util.Collections

/**
 * Each callback checks mode against a different value: accept tests 0, onFragmentResult tests 2
 * and onItemClick tests 4. Any other mode takes that callback's else branch, so one instance needs
 * the right mode for the role it is registered in.
 */
class TimelineFragmentListener(@JvmField val fragment: TimelineFragment, private val mode: Int) :
    Consumer<Any>, FragmentResultListener,
    SelectionCallback {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                // The value must be a Boolean here, or the cast throws. When it is true the right
                // icon is hidden.
                val fabActive = value as Boolean
                fragment.bottomBar.setRightIconVisibility(if (fabActive) View.GONE else View.VISIBLE)
                val themeViewModel = fragment.getViewModel(ThemeViewModel::class.java)
                val localStorage = themeViewModel.localStorage
                // Once premiumPromo is true this whole block is skipped, so the promo is judged at
                // most until the flag is first set.
                if (!localStorage.get(PreferenceKeys.premiumPromo)) {
                    if (fabActive) {
                        localStorage.set(PreferenceKeys.premiumPromo, true)
                    } else {
                        val application = themeViewModel.getApplication<Application>()
                        val packageManager = application.packageManager
                        val packageName = application.packageName
                        // If the package lookup fails, the install time falls back to 0L. That is
                        // older than any cutoff, so the promo branch below is taken.
                        val instDat = try {
                            val packageInfo = packageManager.getPackageInfo(packageName, 0)
                            packageInfo.firstInstallTime
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            0L
                        }
                        // installed more than 5 days ago
                        val instMils =
                            instDat < System.currentTimeMillis() - 432000000L
                        if (instMils) { // it's time to show promo
                            // Checking the current destination keeps a repeated emission from
                            // stacking a second promo dialog on top of one already showing.
                            if (fragment.findNavController().currentDestination?.id
                                != R.id.premiumPromoDialogFragment
                            ) {
                                fragment.findNavController().navigate(
                                    R.id.action_timelineFragment_to_premiumPromoDialogFragment
                                )
                            }
                        } else { // too early to show promo
                            // The flag is set here as well, so an install too young at this moment
                            // is never offered the promo later.
                            localStorage.set(PreferenceKeys.premiumPromo, true)
                        }
                    }
                }
            }

            else -> {
                val interval = value as Interval
                val viewModel = fragment.saleOfferViewModel
                val ls = viewModel.localStorage
                // offersVisitedHash holds the string hash codes of offers already seen, and a set
                // makes the lookup below a single contains call.
                val displayedOfferIds = HashSet(Arrays.asList(
                    *(ls[PreferenceKeys.offersVisitedHash] as Array<String?>)))
                val offerListAdapter = fragment.offersAdapter
                // display current offer
                if (!interval.empty) {
                    // An offer is identified by interval.hashCode() as a decimal string. For
                    // example, a hash of 12345 is skipped only if "12345" is stored.
                    if (!displayedOfferIds.contains(interval.hashCode().toString())) {
                        offerListAdapter.items =
                            arrayListOf(interval)
                        offerListAdapter.notifyDataSetChanged()
                        // Index 0 puts the offer row ahead of every other adapter in the
                        // concatenated list.
                        fragment.concatAdapter.addAdapter(0, offerListAdapter)
                    } else {
                        offerListAdapter.items = Collections.emptyList<Any>()
                        offerListAdapter.notifyDataSetChanged()
                        fragment.concatAdapter.removeAdapter(offerListAdapter)
                    }
                    // An ExtendedInterval gets a custom icon showing its sequence value as the
                    // discount. Every other non-empty interval gets the plain crown drawable.
                    if (interval is ExtendedInterval) {
                        val container = fragment.binding.c as RecyclerViewContainer
                        val discountView = OfferCrownIconView(container.context)
                        discountView.setDiscount(interval.sequence)
                        fragment.bottomBar.setRightIcon(discountView)
                    } else {
                        fragment.bottomBar.setRightIcon(R.drawable.ic_crown_24dp)
                    }
                } else {
                    // An empty interval clears and detaches the offer row and restores the plain
                    // crown, the same end state as an already-visited offer.
                    offerListAdapter.items = Collections.emptyList<Any>()
                    offerListAdapter.notifyDataSetChanged()
                    fragment.concatAdapter.removeAdapter(offerListAdapter)
                    fragment.bottomBar.setRightIcon(R.drawable.ic_crown_24dp)
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            2 -> {
                // The no-argument Handler binds to the calling thread's Looper, so the scroll runs
                // on that thread about half a second later.
                val scrollerHandler = Handler()
                val delayMillis = 500L // 0.5s
                val scrollToTopRunnable = ScrollToTopRunnable(fragment)
                scrollerHandler.postDelayed(scrollToTopRunnable, delayMillis)
            }

            else -> if (result.containsKey("RESULT_PROJECT_CREATED")) {
                // Only a result carrying the RESULT_PROJECT_CREATED key opens the projects screen,
                // and other results are ignored.
                fragment.findNavController().navigate(TimelineToProjectsDirections())
            }
        }
    }

    override fun onItemClick(item: Any?) {
        when (mode) {
            4 -> {
                // A null item does nothing. A non-null snapshot opens the detail of its project
                // when it has a task or a project.
                val timerItem = item as TimerSnapshot?

                if (timerItem != null) {
                    // A snapshot with neither task nor project is ignored.
                    if (timerItem.task != null) {
                        fragment.findNavController()
                            .navigate(
                                TimelineToProjectDetailDirections(timerItem.project!!.id)
                            )
                    } else if (timerItem.project != null) {
                        fragment.findNavController()
                            .navigate(
                                TimelineToProjectDetailDirections(timerItem.project!!.id)
                            )
                    }
                }
            }

            else -> {
                // In other modes the item must be a TimerBase. Its id is passed to the tracking
                // screen as the timerId argument.
                val timerBase = item as TimerBase
                fragment.findNavController()
                    .navigate(
                        TimelineToTimerTrackingDirections().also { it.arguments["timerId"] = timerBase.id }
                    )
            }
        }
    }
}
