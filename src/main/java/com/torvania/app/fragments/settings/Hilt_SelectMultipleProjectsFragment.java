/*
 * Gives SelectMultipleProjectsFragment, a bottom-sheet fragment, a fragment-scoped context and
 * one-time injection. Attaching wraps the host context once through initializeComponentContext,
 * then inject casts the generated component to SelectMultipleProjectsFragmentInjector and injects
 * this fragment. The component comes from a FragmentComponentManager that is built on first use
 * and shared afterwards. getContext, layout inflation and the default view-model factory all
 * return wrapped versions of what the superclass supplies.
 */
package com.torvania.app.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torvania.app.fragments.common.BaseBottomSheetFragment;
import app.data.Preconditions;
import app.data.ViewFinder;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;

abstract class Hilt_SelectMultipleProjectsFragment extends BaseBottomSheetFragment implements GeneratedComponentOwner {
  /**
   * Holds the one wrapper this instance builds, and every getContext call after the first attach
   * returns it.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents repeated injection when both onAttach overloads run for the same instance.
   */
  private boolean injected = false;

  public Hilt_SelectMultipleProjectsFragment() {
  }

  public ComponentManagerProvider componentManager() {
    return fragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // The flag stays false until the wrapper is built, so an unattached fragment returns null
    // here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      // GetContextFix is consulted once, with the same host context that the wrapper receives.
      disableGetContextFix = helpers.GetContextFix.isFixDisabled(super.getContext());
    }
  }

  private boolean disableGetContextFix;

  public void inject() {
    if (!injected) {
      // The flag is set before the component is fetched, so even a failed injection is not
      // retried; a component that does not implement the injector causes a ClassCastException.
      injected = true;
      ((SelectMultipleProjectsFragmentInjector) this.generatedComponent()).injectSelectMultipleProjectsFragment((SelectMultipleProjectsFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Compares the activity behind an existing wrapper with the new one and throws on a mismatch,
    // so an instance kept across activities cannot attach to a new one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call makes its own wrapper for the cloned inflater instead of using the stored
    // componentContext.
    return localInflater.cloneInContext(new FragmentContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return com.torvania.app.di.AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager using double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
    // Reads the volatile field once without locking; only when it is null does the method take the
    // lock and check again before creating the manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
