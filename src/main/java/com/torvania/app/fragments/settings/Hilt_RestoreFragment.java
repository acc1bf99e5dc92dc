/*
 * Connects RestoreFragment to its injector and gives it a fragment-scoped context. An attach wraps
 * the host context once and then calls inject, which asks the lazily built component manager for
 * the component, casts it to RestoreFragmentInjector and injects this fragment. getContext returns
 * the stored wrapper, and inflation clones the inflater with a new FragmentContextWrapper. The
 * default view-model factory passes through AppViewModelFactory.forFragment, and the fragment id
 * is R.id.not_defined.
 */
package com.torvania.app.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;
import app.data.Preconditions;
import com.torvania.app.di.AppViewModelFactory;
import helpers.GetContextFix;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;

abstract class Hilt_RestoreFragment extends BaseNavFragment implements GeneratedComponentOwner {
  /**
   * Built the first time initializeComponentContext runs and kept for all later getContext calls.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures injection runs once per instance even though inject is reached from both attach
   * overloads.
   */
  private boolean injected = false;

  public Hilt_RestoreFragment() {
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
    // A null host context together with a false flag, which is the default before any wrapper
    // exists, makes this return null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      // Read from the same host context the wrapper wraps, and read only once, when the wrapper is
      // built.
      disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
    }
  }

  private boolean disableGetContextFix;

  public void inject() {
    if (!injected) {
      // The flag is set ahead of the call, so injection is not repeated even if the first attempt
      // throws; both casts below fail if the types do not match.
      injected = true;
      ((RestoreFragmentInjector) this.generatedComponent()).injectRestoreFragment((RestoreFragment) this);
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
    // Throws if a wrapper from an earlier attach points to a different activity than the one now
    // attaching.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper around the inflater, so views inflated here see the fragment-scoped context.
    return localInflater.cloneInContext(new FragmentContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public int getFragmentId() {
    return R.id.not_defined;
  }

  // Lazily creates the component manager using double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
    // After the first creation the lock is skipped; inside the lock the null test is repeated so
    // that only one manager is ever assigned.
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
