/*
 * Builds a fragment-scoped context wrapper when a bottom-sheet fragment is first attached, creates
 * a component manager on first demand, and injects the concrete SelectNumberBottomSheetFragment
 * from that manager's component. The attach callbacks drive the order: wrapper first, then a
 * one-time injection. getContext, inflated views and the default view-model factory all pass
 * through these overrides.
 */
package com.torvania.app.fragments.timers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import com.torvania.app.fragments.common.BaseBottomSheetFragment;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.data.Preconditions;
import helpers.GetContextFix;

abstract class Hilt_SelectNumberBottomSheetFragment extends BaseBottomSheetFragment implements
        GeneratedComponentOwner {
    private ContextWrapper componentContext;

    /**
     * Marked volatile so that threads checking it without the lock see either null or a complete
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Taken from GetContextFix only when the wrapper is first created, so its value is the one
     * seen at the first attach.
     */
    private boolean disableGetContextFix = false;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_SelectNumberBottomSheetFragment() {
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
        }
    }

    public ComponentManagerProvider componentManager() {
        return this.getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    // Before attach, report no context unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // With the fix disabled, a fragment that was attached once keeps returning its first
        // wrapper even after the host context is gone.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the inherited default factory to
        // AppViewModelFactory.forFragment, so view models requested without an explicit factory go
        // through that call.
        return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set ahead of the component call, so repeat attach callbacks on this
            // instance skip injection.
            this.injected = true;
            ((SelectNumberBottomSheetFragmentInjector)this.generatedComponent())
                    .injectSelectNumberBottomSheetFragment((SelectNumberBottomSheetFragment)this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment receive a FragmentContextWrapper that wraps the
        // inflater.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: after the first creation no lock is taken, and the second null
        // check prevents two managers from being built.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This passes on first attach. Later, the activity must equal FragmentComponentManager.findActivity
        // of the stored context, or checkState throws.
        boolean sameHost = this.componentContext == null ||
                FragmentComponentManager.findActivity(this.componentContext) == activity ? true : false;
        Preconditions.checkState(sameHost, "onAttach called multiple times with different Context!" +
                " Hilt Fragments should not be retained.");
        // The wrapper is built only after the check, so the first attach records the context that
        // later attaches are compared against.
        this.initializeComponentContext();
        this.inject();
    }
}
