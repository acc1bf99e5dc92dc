/*
 * Abstract base of GoalRulesFragment that gives the fragment a dependency component and injects
 * it. On attach, the host context is wrapped once in a FragmentContextWrapper. inject() then casts
 * generatedComponent() to GoalRulesFragmentInjector and injects this instance, at most once. The
 * component comes from a FragmentComponentManager that is created lazily. getContext and
 * onGetLayoutInflater give out wrapped contexts, and view model creation passes through
 * AppViewModelFactory. Only GoalRulesFragment may extend this class, because inject() casts this
 * to it.
 */
package com.torvania.app.fragments.goal;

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
import helpers.GetContextFix;

abstract class Hilt_GoalRulesFragment extends BaseNavFragment implements GeneratedComponentOwner {
  // Held so that getContext() can return the wrapped context.
  private android.content.ContextWrapper componentContext;

  // Created lazily in getComponentManager().
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards creation of componentManager only; unlocked reads of it rely on the field being
   * volatile.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Flipped before the component call, so the onAttach overload that runs second does not inject
   * again; a throwing call is not retried.
   */
  private boolean injected = false;

  // When set, getContext() returns the wrapped context even after the fragment is detached.
  private boolean disableGetContextFix = false;

  public Hilt_GoalRulesFragment() {}

  /**
   * Does its work at most once per instance. Since wrapper and flag are set together,
   * disableGetContextFix is true only when a wrapper already exists.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
    }
  }

  /**
   * Hands out getComponentManager()'s instance as a ComponentManagerProvider.
   */
  public ComponentManagerProvider componentManager() {
    return getComponentManager();
  }

  /**
   * Builds a new manager per call; getComponentManager() keeps the first one and never calls this
   * again.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Returns null once detached unless the context fix is disabled.
  @Override
  public Context getContext() {
    // When the base context is null and the flag is set, the earlier wrapper is returned; it
    // cannot be null, as the flag is only set with it.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public int getFragmentId() {
    return R.id.not_defined;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // forFragment receives this fragment and the default factory, and the factory it returns
    // creates this fragment's view models.
    return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement GoalRulesFragmentInjector.
      GoalRulesFragmentInjector goalRulesFragmentInjector = ((GoalRulesFragmentInjector) generatedComponent());
      GoalRulesFragment goalRulesFragment = ((GoalRulesFragment) this);
      goalRulesFragmentInjector.injectGoalRulesFragment(goalRulesFragment);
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
    ContextWrapper contextWrapper = componentContext;
    // A repeat attach must come from the kept wrapper's activity; a different one fails this
    // check, because the first attach's wrapper and injected state are reused.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through this inflater get a context wrapping the inflater and this fragment
    // instead of the plain host context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager getComponentManager() {
    // The outer check skips locking after creation, and the inner check prevents two managers
    // under a race. volatile publishes the fully built manager to other threads.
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
