/*
 * Connects this fragment to a dependency component and injects the ThirdPartyLicencesFragment
 * subclass through the ThirdPartyLicencesInjector interface. On attach, the host context is
 * wrapped in a FragmentContextWrapper. The component comes from a FragmentComponentManager that
 * componentManagerInstance creates on first use, and the injected flag allows at most one
 * injection per instance. getContext and onGetLayoutInflater return wrappers rather than the raw
 * host context. Both onAttach overloads repeat the initialize-then-inject steps, and the null
 * checks and flag turn repeats into no-ops.
 */
package com.torvania.app.fragments.settings;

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
import app.data.Preconditions;
import helpers.GetContextFix;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

abstract class Hilt_ThirdPartyLicencesFragment extends BaseNavFragment implements GeneratedComponentOwner {
    private ContextWrapper componentContext;
    /**
     * Volatile so that threads reading it outside the lock in componentManagerInstance see a
     * manager that is completely constructed.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private boolean injected;
    private final Object componentManagerLock;

    public Hilt_ThirdPartyLicencesFragment() {
        super();
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public ComponentManagerProvider componentManager() {
        return this.componentManagerInstance();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        Context superContext;
        // A null host context yields null until initializeComponentContext has run and
        // GetContextFix.isFixDisabled has returned true. After that, a detached fragment still
        // returns the wrapper it built earlier.
        if (super.getContext() == null && !this.disableGetContextFix) {
            superContext = null;
        } else {
            this.initializeComponentContext();
            superContext = this.componentContext;
        }

        return superContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public int getFragmentId() {
        return R.id.not_defined;
    }

    public void inject() {
        // The flag is set before the injector runs, so a nested call returns at once. The two
        // casts throw ClassCastException unless the component implements
        // ThirdPartyLicencesInjector and this object is a ThirdPartyLicencesFragment.
        if (!this.injected) {
            this.injected = true;
            ((ThirdPartyLicencesInjector)this.generatedComponent()).injectThirdPartyLicencesFragment((ThirdPartyLicencesFragment)this);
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a FragmentContextWrapper around the original inflater, so views
        // inflated here see that wrapper as their context.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManagerInstance() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        ContextWrapper componentContext = this.componentContext;
        // A second attach must target the activity that the existing wrapper resolves to. When
        // componentContext is still null, as on the first attach, the check always passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
