/*
 * Adds dependency injection to CreateProjectFragment on top of BaseNavFragment. A single context
 * wrapper is created on the first attach and returned from getContext, and layout inflaters are
 * cloned around a wrapper. A component manager is created lazily under double-checked locking, and
 * the fragment is injected exactly once through the injector cast of generatedComponent(). View
 * model creation is routed through the app's view model factory.
 */
package com.torvania.app.fragments.project;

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

import helpers.GetContextFix;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import app.data.Preconditions;

abstract class Hilt_CreateProjectFragment extends BaseNavFragment implements GeneratedComponentOwner {
  /**
   * volatile makes the double-checked null test in lazyComponentManager see a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper after detachment instead of null.
   */
  private boolean disableGetContextFix = false;

  private boolean injected = false;

  public Hilt_CreateProjectFragment() {

  }

  /**
   * Creates the wrapper only once, so later calls keep the first host context.
   */
  private void initializeComponentContext() {
      if (componentContext == null) {
          componentContext = new FragmentContextWrapper(super.getContext(), this);
          disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
      }
  }

  @Override
  @Nullable
  public Context getContext() {
    // Returns null while detached unless the fix is disabled; otherwise the wrapper is created on
    // demand and returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Fails when a re-attach brings a different activity than the one the existing wrapper belongs
    // to.
    Preconditions.checkState(
        componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a context wrapped around this fragment instead of the plain inflater
      // context.
      return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The app factory receives the default factory so it can fall back to it.
    return com.torvania.app.di.AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check under the lock stops two threads from each creating a manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @NonNull
  public ComponentManagerProvider componentManager() {
    return lazyComponentManager();
  }

  public void inject() {
    // Both onAttach overloads call inject, and the Context overload of a Fragment also invokes the
    // Activity one, so this flag limits injection to one call.
    if (!injected) {
      injected = true;
      ((CreateProjectFragmentInjector) generatedComponent()).injectCreateProjectFragment((CreateProjectFragment) this);
    }
  }

  @Override
  public int getFragmentId() {
    // Reports the not_defined id instead of a real destination id.
    return R.id.not_defined;
  }
}
