/*
 * Supplies dependency injection for AutoBackupFragment. On attach it wraps the host context,
 * creates a component manager once, and injects the fragment a single time. getContext and the
 * views inflated through onGetLayoutInflater see the wrapped context, and view models come from
 * AppViewModelFactory built around the default factory.
 */
package com.torvania.app.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.data.Preconditions;
import com.torvania.app.di.AppViewModelFactory;
import helpers.GetContextFix;
import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

abstract class Hilt_AutoBackupFragment extends BaseNavFragment implements GeneratedComponentOwner
{
    private ContextWrapper componentContext;
    /**
     * volatile lets the double-checked locking in getOrCreateComponentManager publish a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    /**
     * Guards inject, because androidx calls both onAttach overloads during one attach and each of
     * them calls inject.
     */
    private boolean injected;

    public Hilt_AutoBackupFragment() {
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
        }
    }

    public ComponentManagerProvider componentManager() {
        return getOrCreateComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless disableGetContextFix is set.
        if (super.getContext() == null) {
            if (!this.disableGetContextFix) {
                return null;
            }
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
        return R.id.not_defined;
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AutoBackupFragmentInjector) this.generatedComponent()).injectAutoBackupFragment((AutoBackupFragment) this);
        }
    }
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper gives inflated views the component context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            // The lock is taken only while the manager is unset, and the second check stops two
            // threads from each creating one.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Rejects an attach to a different activity: once the wrapper exists, it must belong to
        // the activity now attaching.
        Preconditions.checkArgument(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
