/*
 * Equips the timeline task options sheet with a component-bound context and injects it once it is
 * attached. generatedComponent and componentManager share a FragmentComponentManager created on
 * first use; inject casts its component to TimelineTaskOptionsBottomDialogFragmentInjector to
 * inject TimelineTaskOptionsBottomDialogFragment. Contexts from getContext and onGetLayoutInflater
 * are FragmentContextWrapper instances bound to this fragment, and the view-model factory passes
 * through AppViewModelFactory.forFragment.
 */
package com.torvania.app.fragments.bottompopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.data.Preconditions;
import helpers.GetContextFix;

abstract class Hilt_TimelineTaskOptionsBottomDialogFragment extends OptionsBottomSheetFragment implements GeneratedComponentOwner {
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private boolean disableGetContextFix;
   private final Object componentManagerLock;
   private boolean injected;

   public Hilt_TimelineTaskOptionsBottomDialogFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this.disableGetContextFix = false;
   }

   @Override
   public final Object generatedComponent() {
      return this.lazyComponentManager().generatedComponent();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public ComponentManagerProvider componentManager() {
      return this.lazyComponentManager();
   }

   public final FragmentComponentManager lazyComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            // Second check under the lock stops two threads that both saw null from each building
            // a manager; volatile makes the stored one visible everywhere.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         // Only the first attach creates the wrapper, and the flag is set in the same step, so it
         // is never true without a wrapper.
         this.componentContext = new FragmentContextWrapper(super.getContext(), this);
         this.disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // Yields null while super.getContext() is null, that is before attach or after detach,
      // unless GetContextFix turned the fix off, in which case the cached wrapper is returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Context context) {
      // The superclass attach must run first, because the wrapper is built from
      // super.getContext().
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Refuses a later attach to an activity other than the one the cached wrapper holds, as the
      // wrapper is never rebuilt.
      Preconditions.checkArgument(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   public void inject() {
      if (!this.injected) {
         // Marked before the call so that a second onAttach overload does not inject again.
         this.injected = true;
         ((TimelineTaskOptionsBottomDialogFragmentInjector)this.generatedComponent()).injectTimelineTaskOptionsBottomDialogFragment((TimelineTaskOptionsBottomDialogFragment)this);
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
   }
}
