/*
 * Base class for navigation fragments that drives the activity's bottom bar from the fragment
 * lifecycle and offers ViewModel lookup, analytics and premium checks. onCreate registers an
 * observer on mLiveMenuVisible, onStart and onStop post to it, and each delivery pushes
 * isNavigationMenuVisible to the host found through bottomBarHolder. onStart also installs the
 * fragment's own bar views when it implements BottomBarViews. Insets are set up in onViewCreated
 * through the overridable initInsets.
 */
package com.torvania.app.fragments.common

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.torvania.app.R
import com.torvania.app.viewmodel.billing.PremiumViewModel
import com.torvania.framework.navigation.fragment.NavFragment
import io.reactivex.rxjava3.core.Observable
import app.ui.navigation.BottomBarHost
import app.ui.navigation.BottomBarViews
import app.ui.navigation.EmptyBottomBarHost
import app.data.AppUtils
import dagger.Lazy
import javax.inject.Inject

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
            // dialog is non-null when the fragment is shown as a dialog, and the null result then
            // means no visibility is pushed to the bottom bar at all.
            if (dialog != null) {
                return null
            }
            // Outside dialogs, the bar is shown only for fragments that supply their own bar
            // views; a plain fragment yields false and hides it.
            return this is BottomBarViews
        }

    @Inject
    lateinit var mLazyAnalyticsClient: Lazy<AnalyticsTracker>
    /**
     * Resolves the injected Lazy on each access. Reading it before injection throws, because the
     * field is lateinit.
     */
    val analyticsClient: AnalyticsTracker
    get() {
        return mLazyAnalyticsClient.get()
    }

    /**
     * Acts only as a trigger: the observer ignores the posted value and re-reads
     * isNavigationMenuVisible.
     */
    private val mLiveMenuVisible: MutableLiveData<Boolean> = MutableLiveData()

    /*
     * Installs the window insets listener on the root view.
     */
    open fun initInsets(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root, AppUtils::padToStatusBar)
    }

    val bottomBarHolder: BottomBarHost
        /**
         * Return host of the BottomBar via activity. If activity isn't a [BottomBarHost], returns an empty host.
         * @return host of the BottomBar
         */
        get() {
            // Evaluated on every access, so a detached fragment or a non-host activity gets a new
            // EmptyBottomBarHost each time.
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
        // Observed with the fragment itself as lifecycle owner. The observer therefore stays
        // registered until the fragment is destroyed, and LiveData delivers to it only while the
        // fragment is started.
        mLiveMenuVisible.observe(this) {
            isNavigationMenuVisible?.let { bottomBarHolder.setBottomBarVisible(it) }
        }
    }

    override fun onStart() {
        super.onStart()

        // Posting here re-applies this fragment's own bar visibility each time it starts again.
        mLiveMenuVisible.setValue(true)

        if (this is BottomBarViews) {
            // secondaryView takes precedence; primaryView is used only when no secondary view is
            // set.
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

    override fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        val provider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val className = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass)
    }

    override fun <T : ViewModel> getViewModel(owner: FragmentActivity, modelClass: Class<T>): T {
        val provider = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        val className = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass)
    }

    override fun <T : ViewModel> getViewModel(owner: Fragment, modelClass: Class<T>): T {
        val provider = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        val className = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass)
    }

    val isPremiumActive: kotlin.Boolean
        get() {
            // Prefers the activity-scoped ViewModel so the flag matches other screens of the
            // activity. Without an activity, it falls back to this fragment's own store.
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
    fun observeIsPremiumActive(): Observable<Boolean>? {
        // Unlike the bottom-sheet variant, nothing is cached: each call resolves the ViewModel
        // again and returns its current stream.
        return if ((getActivity() != null)) {
            val vm: PremiumViewModel = getViewModel(getActivity()!!, PremiumViewModel::class.java)
            vm.premiumState.state
        } else {
            val vm: PremiumViewModel = getViewModel(PremiumViewModel::class.java)
            vm.premiumState.state
        }
    }
}
