package com.torvania.app.fragments.common

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.w0_2
import androidx.fragment.app.j0_2
import androidx.fragment.app.o0_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.g0_2
import androidx.recyclerview.widget.w2_2
import com.torvania.app.R
import com.torvania.app.activities.DispatchingObserver
import com.torvania.app.viewmodel.billing.PremiumViewModel
import com.torvania.framework.navigation.fragment.NavFragment
import kotlin.jvm.internal.u_2
import observable.ObservableValue
import app.ui.navigation.BottomBarHost
import app.ui.navigation.BottomBarViews
import app.ui.navigation.EmptyBottomBarHost

/**
 * Base for navigation fragments: bottom bar setup, insets, visibility tracking and ViewModel
 * lookup.
 */
abstract class BaseNavFragment : NavFragment() {
    @IdRes
    open fun getFragmentId(): Int {
        return R.id.not_defined
    }

    /**
     * Whether this fragment provides its own bottom bar views.
     * @return Boolean or null. Null, if fragment is a dialog.
     */
    open val isNavigationMenuVisible: kotlin.Boolean?
        get() {
            // Dialogs give null instead of false so callers can tell them apart from screens
            // without a bar.
            if (dialog != null) {
                return null
            }
            return this is BottomBarViews
        }

    /**
     * lateinit: reading analyticsClient before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLazyAnalyticsClient: h6.a_2
    val analyticsClient: AnalyticsTracker
    get() {
        // get() runs on every read, so callers should not expect one instance to be cached here.
        return (mLazyAnalyticsClient as r6.b_2).get() as AnalyticsTracker
    }

    /**
     * Set to true in onStart and false in onStop, so it follows the started state of this
     * fragment.
     */
    private val mLiveMenuVisible: g0_2<Boolean> = g0_2()

    /*
     * Installs the window insets listener on the root view.
     */
    open fun initInsets(root: View) {
        w0_2.c(root, com.google.firebase.crashlytics.internal.send.a_2(15))
    }

    val bottomBarHolder: BottomBarHost
        /**
         * Return host of the BottomBar via activity. If activity isn't a [BottomBarHost], returns an empty host.
         * @return host of the BottomBar
         */
        get() {
            // A new EmptyBottomBarHost is created on each read when the activity does not host a
            // bar, so setBottomBar calls on it have nowhere to go.
            if ((getActivity() != null && getActivity() is BottomBarHost)) {
                return getActivity() as BottomBarHost
            }
            return EmptyBottomBarHost()
        }

    override fun onViewCreated(root: View, icicle: Bundle?) {
        super.onViewCreated(root, icicle)

        initInsets(root)
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // Observed with this fragment as owner, so the observer is removed when the fragment is
        // destroyed.
        mLiveMenuVisible.observe(this, DispatchingObserver(this, 3))
    }

    override fun onStart() {
        super.onStart()

        // Marked visible before the bar is swapped.
        mLiveMenuVisible.setValue(true)

        if (this is BottomBarViews) {
            // A non-null secondaryView takes precedence. primaryView is used only when there is no
            // secondary view.
            if (this.secondaryView == null) {
                bottomBarHolder.setBottomBar(this.primaryView)
            } else {
                bottomBarHolder.setBottomBar(this.secondaryView)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mLiveMenuVisible.setValue(false)
    }

    override fun <T : a1_2> getViewModel(modelClass: Class<T>): T {
        val provider = w2_2(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val kotlinClass = u_2.a(modelClass)
        val className = kotlinClass.b()
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.i("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", kotlinClass) as T
    }

    override fun <T : a1_2> getViewModel(owner: o0_2, modelClass: Class<T>): T {
        val provider = w2_2(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        val kotlinClass = u_2.a(modelClass)
        val className = kotlinClass.b()
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.i("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", kotlinClass) as T
    }

    override fun <T : a1_2> getViewModel(owner: j0_2, modelClass: Class<T>): T {
        val provider = w2_2(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        val kotlinClass = u_2.a(modelClass)
        val className = kotlinClass.b()
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.i("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", kotlinClass) as T
    }

    /**
     * Activity store while attached, otherwise the fragment's own store. It is resolved again on
     * every read.
     */
    val isPremiumActive: kotlin.Boolean
        get() {
            val vm: PremiumViewModel = if (getActivity() != null) {
                getViewModel(getActivity()!!, PremiumViewModel::class.java)
            } else {
                getViewModel(PremiumViewModel::class.java)
            }
            return vm.isPremium()
        }

    /**
     * Returns the observable premium state.
     */
    fun observeIsPremiumActive(): ObservableValue? {
        // Unlike the bottom-sheet variant, nothing is cached, so each call may come from a
        // different store depending on attachment.
        return if ((getActivity() != null)) {
            val vm: PremiumViewModel = getViewModel(getActivity()!!, PremiumViewModel::class.java)
            vm.premiumState.premiumActive
        } else {
            val vm: PremiumViewModel = getViewModel(PremiumViewModel::class.java)
            vm.premiumState.premiumActive
        }
    }
}
