/*
 * Gives ProjectActivityPerDayFragment a wrapped context and a one-time injection. Each onAttach
 * overload wraps the host context in a FragmentContextWrapper, then injects through the component
 * of a lazily built, per-instance FragmentComponentManager. getContext and the layout inflater
 * expose that wrapper, and view models default to AppViewModelFactory's wrapper around the
 * superclass factory.
 */
package com.torvania.app.fragments.project.stats;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import app.data.Preconditions;
import app.data.ViewFinder;

abstract class Hilt_ProjectActivityPerDayFragment extends BaseNavFragment implements GeneratedComponentOwner {
  /**
   * Built once per instance by initializeComponentContext and then reused; onAttach(Activity)
   * checks a later host against it.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so the double-checked read in componentManagerInstance never sees a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps injection to once per instance.
   */
  private boolean injected = false;

  public Hilt_ProjectActivityPerDayFragment() {
    disableGetContextFix = false;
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
    // A first attach passes since componentContext is still null; a later one must reach the same
    // activity through the wrapper.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because the overridden getContext calls back into this method.
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = helpers.GetContextFix.isFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  public ComponentManagerProvider componentManager() {
    return componentManagerInstance();
  }

  public final FragmentComponentManager componentManagerInstance() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses may override this to supply a custom one.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // While detached, super.getContext() is null and null is returned, unless the flag read at
    // wrapper creation disables this check.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ProjectActivityPerDayFragmentInjector) generatedComponent())
          .injectProjectActivityPerDayFragment((ProjectActivityPerDayFragment) this);
    }
  }

  @Override
  public int getFragmentId() {
    return R.id.not_defined;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }
}
