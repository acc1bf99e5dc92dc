/*
 * Attaches a per-fragment context wrapper and a lazily built component manager to a bottom-sheet
 * fragment, then injects the concrete PickProjectBottomSheetFragment through that manager's
 * component. onAttach builds the wrapper before injecting. getContext and inflated views use the
 * wrapper. A later attach to a different activity is rejected.
 */
package com.torvania.app.fragments.timers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import com.torvania.app.fragments.timeline.TimelineBottomSheetFragment;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.data.Preconditions;
import helpers.GetContextFix;

abstract class Hilt_PickProjectBottomSheetFragment extends TimelineBottomSheetFragment
        implements GeneratedComponentOwner {
    private ContextWrapper componentContext;

    /**
     * Volatile so a thread that reads it non-null without taking the lock also sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Read only when the wrapper is first built, so it stays false until the first attach.
     */
    private boolean disableGetContextFix = false;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_PickProjectBottomSheetFragment() {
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
        // Nothing resets the wrapper, so after a detach with the fix disabled the first wrapper is
        // still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the component call, so when both onAttach overloads run on
            // the same instance, only the first one injects.
            this.injected = true;
            ((PickProjectBottomSheetInjector)this.generatedComponent()).injectPickProjectBottomSheetFragment((PickProjectBottomSheetFragment)this);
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
        // Views inflated for this fragment get a FragmentContextWrapper around the inflater as
        // their context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked check skips locking once the manager exists, and the check under the lock
        // stops two racing threads from each creating one.
        if(this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is true on the first attach, or when findActivity on the stored wrapper returns
        // this same activity instance; any other activity fails the check below.
        boolean sameHost = this.componentContext == null ||
                FragmentComponentManager.findActivity(this.componentContext) == activity ? true : false;
        Preconditions.checkState(sameHost, "onAttach called multiple times with different Context!" +
                " Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
