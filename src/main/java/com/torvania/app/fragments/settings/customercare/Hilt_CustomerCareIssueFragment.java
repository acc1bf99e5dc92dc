/*
 * Base class that hooks the bottom-sheet CustomerCareIssueFragment into dependency injection.
 * Attaching wraps the host context and injects once through a component manager, which is created
 * lazily under double-checked locking. getContext and the layout inflater return that wrapper, and
 * the view model factory goes through AppViewModelFactory.
 */
package com.torvania.app.fragments.settings.customercare;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torvania.app.fragments.common.BaseBottomSheetFragment;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.data.Preconditions;
import com.torvania.app.di.AppViewModelFactory;
import helpers.GetContextFix;

abstract class Hilt_CustomerCareIssueFragment extends BaseBottomSheetFragment
        implements GeneratedComponentOwner {
        /**
         * volatile, so threads that skip the lock still see a fully built manager.
         */
        private volatile FragmentComponentManager componentManager;

        private final Object componentManagerLock = new Object();

        /**
         * Created from the first host context and kept for the life of this fragment instance.
         */
        private ContextWrapper componentContext;

        /**
         * Consulted by getContext, and set from GetContextFix alongside the wrapper.
         */
        private boolean disableGetContextFix;

        /**
         * Both onAttach overloads call inject, and this flag makes the injection happen only once.
         */
        private boolean injected;

        public Hilt_CustomerCareIssueFragment() {
            this.disableGetContextFix = false;
            this.componentContext = null;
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

        @Nullable
        @CallSuper
        @Override
        public Context getContext() {
            // While detached this returns null, unless the fix is disabled; then the wrapper is
            // returned anyway.
            if (super.getContext() == null && !this.disableGetContextFix)
                return null;
            initializeComponentContext();
            return this.componentContext;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
        }

        /**
         * The component must implement CustomerCareIssueFragmentInjector, and this must be a
         * CustomerCareIssueFragment, or the casts throw.
         */
        public void inject() {
            if (!this.injected) {
                this.injected = true;
                ((CustomerCareIssueFragmentInjector) this.generatedComponent()).injectCustomerCareIssueFragment((CustomerCareIssueFragment) this);
            }
        }

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            initializeComponentContext();
            inject();
        }

        @Override
        public void onAttach(@NonNull Activity activity) {
            super.onAttach(activity);
            // Fails when the fragment is attached to a second, different activity, because the
            // wrapper from the first attach is kept.
            Preconditions.checkState((this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            initializeComponentContext();
            inject();
        }

        @NonNull
        @Override
        public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
            // The cloned inflater makes views inflated for this sheet resolve through the
            // component context.
            LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
            return layoutInflater.cloneInContext(
                    new FragmentContextWrapper(layoutInflater, this));
        }

        public final FragmentComponentManager getOrCreateComponentManager() {
            // The unlocked check avoids locking once the manager exists, and the locked recheck
            // keeps creation to a single manager.
            if (this.componentManager == null)
                synchronized (this.componentManagerLock) {
                    if (this.componentManager == null)
                        this.componentManager = createComponentManager();
                }
            return this.componentManager;
        }
}
