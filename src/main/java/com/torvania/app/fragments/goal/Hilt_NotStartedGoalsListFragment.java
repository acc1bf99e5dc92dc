/*
 * Wires a goal list fragment into Hilt dependency injection. On attach it wraps the host context
 * in a FragmentContextWrapper, then injects once through a lazily created component manager.
 * getContext and the layout inflater both hand out wrapped contexts, so lookups and inflated views
 * see the fragment's component. View models come from a factory that wraps the default one.
 */
package com.torvania.app.fragments.goal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import com.torvania.app.di.AppViewModelFactory;
import helpers.GetContextFix;
import app.data.Preconditions;

abstract class Hilt_NotStartedGoalsListFragment extends BaseNavFragment implements GeneratedComponentOwner {
   /**
    * Built on the first attach and then reused; getContext returns this wrapper instead of the raw
    * host context.
    */
   private ContextWrapper componentContext;
   /**
    * Volatile so that the double-checked creation in lazyComponentManager publishes a fully built
    * manager to other threads.
    */
   private volatile FragmentComponentManager componentManager;
   private boolean disableGetContextFix = false;
   private final Object componentManagerLock = new Object();
   /**
    * Lets the two onAttach overloads, which can both run, inject only once between them.
    */
   private boolean injected = false;

   public Hilt_NotStartedGoalsListFragment() {
   }

   private void initializeComponentContext() {
      // Only the first call builds the wrapper; the check in onAttach(Activity) is what rejects a
      // later attach to a different activity.
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = new FragmentContextWrapper(context, this);
         this.disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
      }
   }

   public ComponentManagerProvider componentManager() {
      return this.lazyComponentManager();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.lazyComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Before attachment, returns null unless the context fix is disabled.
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
      return R.id.not_defined;
   }

   /**
    * The flag is set before the injector call, so injection runs at most once per instance.
    */
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((NotStartedGoalsListFragmentInjector)this.generatedComponent()).injectNotStartedGoalsListFragment((NotStartedGoalsListFragment)this);
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned around a wrapper so views inflated for this fragment get a context
      // tied to its component.
      return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
   }

   public final FragmentComponentManager lazyComponentManager() {
      // The unsynchronized read skips the lock once the manager exists, and the second check
      // inside the lock stops two threads from each creating one.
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
      ContextWrapper currentContext = this.componentContext;
      // An existing wrapper from an earlier attach must belong to this same activity; reattaching
      // to another activity fails this state check with the given message.
      Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
