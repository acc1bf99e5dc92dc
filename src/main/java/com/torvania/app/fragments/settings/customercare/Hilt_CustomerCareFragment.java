/*
 * Base class that hooks CustomerCareFragment into dependency injection. On attach it wraps the
 * host context and injects once through a component manager, which is created lazily under
 * double-checked locking. getContext and the layout inflater hand out that wrapper so lookups and
 * inflated views reach the component. The default view model factory is wrapped by
 * AppViewModelFactory.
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

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.data.Preconditions;
import com.torvania.app.di.AppViewModelFactory;
import helpers.GetContextFix;

abstract class Hilt_CustomerCareFragment extends BaseNavFragment
        implements GeneratedComponentOwner {
        /**
         * volatile, so a manager published inside the lock is seen fully built by threads reading
         * it without the lock.
         */
        private volatile FragmentComponentManager componentManager;

        private final Object componentManagerLock = new Object();

        /**
         * Built once from the first host context and reused afterwards.
         */
        private ContextWrapper componentContext;

        /**
         * Read by getContext, and set from GetContextFix when the wrapper is first built.
         */
        private boolean disableGetContextFix;

        /**
         * Both onAttach overloads call inject, and this flag makes the injection happen only once.
         */
        private boolean injected;

        public Hilt_CustomerCareFragment() {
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
            // Returns null while detached, unless the fix is disabled; in that case the wrapper is
            // returned even while detached.
            if (super.getContext() == null && !this.disableGetContextFix)
                return null;
            initializeComponentContext();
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

        /**
         * The component must implement CustomerCareFragmentInjector, and this object must be a
         * CustomerCareFragment, or the casts throw.
         */
        public void inject() {
            if (!this.injected) {
                this.injected = true;
                ((CustomerCareFragmentInjector) this.generatedComponent()).injectCustomerCareFragment((CustomerCareFragment) this);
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
            // Reattaching to a different activity than the one the existing wrapper was built for
            // fails here, because the wrapper is never rebuilt.
            Preconditions.checkState((this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            initializeComponentContext();
            inject();
        }

        @NonNull
        @Override
        public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
            // Cloning with the wrapper makes views inflated by this fragment see the component
            // context.
            LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
            return layoutInflater.cloneInContext(
                    new FragmentContextWrapper(layoutInflater, this));
        }

        public final FragmentComponentManager getOrCreateComponentManager() {
            // The first check skips the lock once the manager exists. The second check, inside the
            // lock, stops two threads from each creating a manager.
            if (this.componentManager == null)
                synchronized (this.componentManagerLock) {
                    if (this.componentManager == null)
                        this.componentManager = createComponentManager();
                }
            return this.componentManager;
        }
}
