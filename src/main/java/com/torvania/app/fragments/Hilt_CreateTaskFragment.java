/*
 * Base class that connects Hilt injection to CreateTaskFragment's lifecycle. Both onAttach
 * overloads build a FragmentContextWrapper around the host context and then inject, and the
 * injected flag limits injection to once. The component manager behind injection is created lazily
 * with double-checked locking. getContext and onGetLayoutInflater hand out the wrapped context so
 * inflated views see it, and the default view-model factory is wrapped by AppViewModelFactory.
 */
package com.torvania.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import app.data.Preconditions;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

abstract class Hilt_CreateTaskFragment extends BaseNavFragment implements GeneratedComponentOwner {

   // ContextWrapper for Hilt's ViewComponentManager.
   private ContextWrapper componentContext;

   /**
    * volatile because getOrCreateComponentManager reads it outside the lock before its locked
    * second check.
    */
   private volatile FragmentComponentManager componentManager;

   private boolean disableGetContextFix;

   private final Object componentManagerLock = new Object();

   private boolean injected = false;

   public Hilt_CreateTaskFragment() {
   }

   private void initializeComponentContext() {
      // Built only once; later calls keep the first wrapper. The Activity onAttach check rejects a
      // later attach to a different activity.
      if (componentContext == null) {
         componentContext = new FragmentContextWrapper(super.getContext(), this);
         disableGetContextFix = helpers.GetContextFix.isFixDisabled(super.getContext());
      }
   }

   public ComponentManagerProvider componentManager() {
      return getOrCreateComponentManager();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override public final Object generatedComponent() {
      return getOrCreateComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // With no base context, null is returned unless disableGetContextFix was set by an earlier
      // initialization.
      if (super.getContext() == null && !disableGetContextFix) {
         return null;
      }
      initializeComponentContext();
      return componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return AppViewModelFactory.forFragment(this,
            super.getDefaultViewModelProviderFactory());
   }

   @Override
   public int getFragmentId() {
      return R.id.not_defined;
   }

   public void inject() {
      if (!injected) {
         // The flag is set before injecting, so when both onAttach overloads run during one attach
         // the injection still happens once.
         injected = true;
         ((CreateTaskFragmentComponent) generatedComponent())
               .injectCreateTaskFragment((CreateTaskFragment) this);
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initializeComponentContext();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with the wrapper gives views inflated by this fragment the
      // fragment-scoped context.
      return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
   }

   public final FragmentComponentManager getOrCreateComponentManager() {
      if (componentManager == null) {
         synchronized (componentManagerLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Once a wrapper exists, the new activity must be the one found inside it; otherwise
      // checkArgument fails with the message below.
      Preconditions.checkArgument(componentContext == null
                  || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                  + " be retained.");
      initializeComponentContext();
      inject();
   }
}
