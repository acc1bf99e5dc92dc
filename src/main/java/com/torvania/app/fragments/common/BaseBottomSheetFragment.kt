/*
 * Base class for bottom-sheet dialogs that inflates the subclass's layout, wraps navigation in
 * SafeNavController, and resolves ViewModels from its own store or from a given activity or
 * fragment. Premium checks first look for PremiumViewModel in the host activity's store, so the
 * sheet reads the same instance as other screens of that activity. When no activity is attached,
 * they fall back to the sheet's own store. The observable premium state is looked up once and then
 * cached in mPremiumActive for later calls.
 */
package com.torvania.app.fragments.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider
import com.torvania.app.viewmodel.billing.PremiumViewModel
import com.torvania.framework.navigation.controller.SafeNavController
import com.torvania.framework.navigation.fragment.INavFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.core.Observable

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), INavFragment {
    /**
     * Cache for observeIsPremiumActive. It stays null until the first call and is never reset, so
     * it keeps returning the stream of whichever ViewModel was resolved first.
     */
    private var mPremiumActive: Observable<Boolean>? = null

    fun isPremiumActive(): Boolean {
        val vm: PremiumViewModel = if (getActivity() != null) {
            getViewModel(getActivity()!!, PremiumViewModel::class.java)
        } else {
            getViewModel(PremiumViewModel::class.java)
        }
        return vm.isPremium()
    }

    override fun onCreateView(
        inf: LayoutInflater, cont: ViewGroup?,
        icicle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inf.inflate(layout, cont, false)
    }

    override fun getSafeArguments(): Bundle {
        // When there are no arguments, each call returns a new empty Bundle, so values put into it
        // are not kept on the fragment.
        return if ((getArguments() != null)) {
            getArguments()!!
        } else return Bundle()
    }

    override fun findNavController(): SafeNavController {
        return SafeNavController(NavHostFragment.findNavController(this))
    }

    override fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        // The key matches the one ViewModelProvider.get(Class) builds by default, so this shares
        // instances with code that uses that call. Local and anonymous classes have no canonical
        // name and are rejected here.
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

    /**
     * Returns the observable premium state, cached after the first call.
     */
    open fun observeIsPremiumActive(): Observable<Boolean>? {
        if (mPremiumActive == null) {
            if (getActivity() != null) {
                val vm: PremiumViewModel = getViewModel(getActivity()!!, PremiumViewModel::class.java)
                mPremiumActive = vm.premiumState.state
            } else {
                val vm: PremiumViewModel = getViewModel(PremiumViewModel::class.java)
                mPremiumActive = vm.premiumState.state
            }
        }
        return mPremiumActive
    }

}
