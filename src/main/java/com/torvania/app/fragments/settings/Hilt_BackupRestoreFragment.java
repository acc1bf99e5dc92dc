/*
 * Supplies dependency injection for BackupRestoreFragment. When attached it builds a context
 * wrapper, lazily creates one component manager, and injects the fragment only once. The wrapped
 * context is returned from getContext and given to inflated views, and view models are created by
 * AppViewModelFactory around the default factory.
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

abstract class Hilt_BackupRestoreFragment extends BaseNavFragment implements GeneratedComponentOwner
{
    private ContextWrapper componentContext;
    /**
     * Marked volatile so the double-checked creation in getOrCreateComponentManager publishes a
     * complete manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    /**
     * Ensures injection happens once, since a single androidx attach runs both onAttach overloads
     * and both of them call inject.
     */
    private boolean injected;

    public Hilt_BackupRestoreFragment() {
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the context-fix flag; later calls keep
        // the existing wrapper.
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
        // Before attach there is no host context, so null is returned unless disableGetContextFix
        // is true.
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
            ((BackupRestoreFragmentInjector) this.generatedComponent()).injectBackupRestoreFragment((BackupRestoreFragment) this);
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
        // The cloned inflater carries the wrapper, so views it inflates use the component context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            // The lock is entered only while no manager exists, and the inner check keeps
            // concurrent callers from creating two.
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
        // An existing wrapper must belong to the activity now attaching; a different activity
        // fails this check.
        Preconditions.checkArgument(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
