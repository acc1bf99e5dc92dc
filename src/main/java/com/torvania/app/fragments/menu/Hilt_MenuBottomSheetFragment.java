/*
 * Base of the menu bottom sheet that connects it to generated dependency injection. On attach it
 * wraps the host context in a FragmentContextWrapper. It then injects the concrete
 * MenuBottomSheetFragment, once per instance, through the component of a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out wrapped contexts, and the
 * default ViewModel factory is passed through AppViewModelFactory.
 */
package com.torvania.app.fragments.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import com.torvania.app.fragments.common.BaseBottomSheetFragment;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;

import app.data.Preconditions;
import helpers.GetContextFix;

abstract class Hilt_MenuBottomSheetFragment extends BaseBottomSheetFragment implements GeneratedComponentOwner {
    /**
     * Built on the first attach or getContext call and then reused; onAttach(Activity) compares
     * its activity with the one being attached.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that the two onAttach overloads, which both call it, inject only once.
     */
    private boolean injected = false;

    public Hilt_MenuBottomSheetFragment() {
    }

    /**
     * Only the first call builds the wrapper; later calls keep it even if the base context has
     * changed.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
        }
    }

    public ComponentManagerProvider componentManager() {
        return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // components.GeneratedComponentOwner
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the fix not disabled, null is returned instead of building a
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is handed to AppViewModelFactory, whose result serves
        // this fragment's ViewModels.
        return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a nested call to inject does nothing.
            this.injected = true;
            ((MenuBottomSheetInjector) generatedComponent()).injectMenuBottomSheetFragment((MenuBottomSheetFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone inflates views with a context wrapper tied to this fragment instead of the
        // plain inflater's context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips the lock once a manager exists, and the
        // locked check stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects a second attach to a different activity; a first attach, with no wrapper yet, or
        // the same activity passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
