/*
 * Attaches a context wrapper and a lazily created component manager to a navigation fragment, then
 * injects the concrete TimersListFragment once through that manager's component, which is cast to
 * TimersListComponent. Each onAttach overload sets up the wrapper before injecting, and
 * re-attaching from another activity is refused. getContext, inflaters and the default view-model
 * factory are routed through these overrides.
 */
package com.torvania.app.fragments.timers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.data.Preconditions;
import helpers.GetContextFix;

public abstract class Hilt_TimersListFragment extends BaseNavFragment implements GeneratedComponentOwner {
    private ContextWrapper componentContext;

    /**
     * Volatile so the unlocked read in getComponentManager never sees a partly constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Captured when the wrapper is first built, so it is false until the first attach.
     */
    private boolean disableGetContextFix = false;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_TimersListFragment() {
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
        // Because the wrapper is never reset, a detached fragment with the fix disabled still
        // returns its first wrapper.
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

    @Override
    public int getFragmentId() {
        // Reports the shared not_defined id rather than a list-specific one.
        return R.id.not_defined;
    }

    public void inject() {
        if (!this.injected) {
            // Set before the component call, so whichever attach callback runs later does not
            // inject again.
            this.injected = true;
            ((TimersListComponent)this.generatedComponent()).injectTimersListFragment(
                    (TimersListFragment)this);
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
        // Inflated views get a FragmentContextWrapper around the inflater as their context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The lock is taken only while no manager exists, and the recheck inside it keeps
        // createComponentManager to one call.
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
        // Passes on the first attach, or when findActivity on the stored wrapper gives this same
        // activity; any other activity fails the check below.
        boolean sameHost = this.componentContext == null ||
                FragmentComponentManager.findActivity(this.componentContext) == activity ? true : false;
        Preconditions.checkState(sameHost, "onAttach called multiple times with different Context!" +
                " Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
