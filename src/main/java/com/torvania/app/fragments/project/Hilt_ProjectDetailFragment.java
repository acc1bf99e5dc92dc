/*
 * Adds dependency injection to ProjectDetailFragment on top of BaseNavFragment. On the first
 * attach it creates one context wrapper and returns it from getContext while attached, and it
 * clones inflaters around a wrapper. It lazily builds a component manager behind a double-checked
 * lock and injects once through the ProjectDetailFragmentInjector cast of generatedComponent().
 * View models come from the app's factory, which wraps the default one.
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

abstract class Hilt_ProjectDetailFragment extends BaseNavFragment implements GeneratedComponentOwner {
  /**
   * volatile lets the unlocked first check in lazyComponentManager read a manager that is
   * completely constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix = false;

  /**
   * Shared by both onAttach overloads so that injection happens only once.
   */
  private boolean injected = false;

  public Hilt_ProjectDetailFragment() {

  }

  /**
   * Builds the wrapper only when none exists and records at that moment whether the context fix is
   * disabled.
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
    // A detached fragment yields null unless the fix was disabled when the wrapper was made.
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
    // Requires any repeated attach to come from the activity the existing wrapper already belongs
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
      return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed to the app factory as its fallback.
    return com.torvania.app.di.AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Locks only while the manager is still null, so calls after the first skip synchronisation.
   */
  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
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
    if (!injected) {
      injected = true;
      ((ProjectDetailFragmentInjector) generatedComponent()).injectProjectDetailFragment((ProjectDetailFragment) this);
    }
  }

  @Override
  public int getFragmentId() {
    // Reports the not_defined id instead of a real destination id.
    return R.id.not_defined;
  }
}
