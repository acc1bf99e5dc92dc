/*
 * Gives a navigation fragment a wrapper context built on first attach and a component manager
 * created at most once, then uses that manager's component to inject the concrete
 * TimerTrackingFragment a single time. Attach callbacks build the wrapper before injecting. A
 * repeat attach must come from the same activity. getContext, inflaters and the default view-model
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

abstract class Hilt_TimerTrackingFragment extends BaseNavFragment implements GeneratedComponentOwner {
    private ContextWrapper componentContext;

    /**
     * Volatile so that the unlocked null test in getComponentManager sees either null or a
     * complete manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Read from GetContextFix only when the wrapper is first built, so it is false before the
     * first attach.
     */
    private boolean disableGetContextFix = false;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_TimerTrackingFragment() {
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
        // With the fix disabled, a fragment that was once attached keeps returning its first
        // wrapper after detach, because it is never reset.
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
        // Uses the shared not_defined id instead of a screen-specific one.
        return R.id.not_defined;
    }

    public void inject() {
        if (!this.injected) {
            // Set ahead of the call so a second attach callback on this instance does not inject
            // again.
            this.injected = true;
            ((TimerTrackingFragmentInjector)this.generatedComponent()).injectTimerTrackingFragment(
                    (TimerTrackingFragment)this);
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
        // The cloned inflater wraps itself in a FragmentContextWrapper, so inflated views use it
        // as their context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Skips the lock once a manager exists, and rechecks under the lock so racing threads
        // build only one.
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
        // Passes on the first attach, or when findActivity on the stored wrapper returns this
        // exact activity; otherwise the check rejects the attach.
        boolean sameHost = this.componentContext == null ||
                FragmentComponentManager.findActivity(this.componentContext) == activity ? true : false;
        Preconditions.checkState(sameHost, "onAttach called multiple times with different Context!" +
                " Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
