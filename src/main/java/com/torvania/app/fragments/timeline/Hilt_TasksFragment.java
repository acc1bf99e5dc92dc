/*
 * Base class of TasksFragment that ties dependency injection to the fragment's attach step. The
 * first attach wraps the fragment's context in a FragmentContextWrapper and injects the fragment
 * through TasksFragmentInjector, guarded so this happens once. The component manager behind
 * generatedComponent is created lazily and at most once under a lock. getContext, the layout
 * inflater and the default view-model factory all route through the wrapper or
 * AppViewModelFactory.
 */
package com.torvania.app.fragments.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import com.torvania.app.fragments.common.BaseBottomSheetFragment;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;

import app.data.Preconditions;
import helpers.GetContextFix;

abstract class Hilt_TasksFragment extends BaseBottomSheetFragment implements GeneratedComponentOwner {
  /**
   * Created lazily by initializeComponentContext and kept for the life of the instance.
   */
  private ContextWrapper componentContext;

  /**
   * Assigned from GetContextFix when the wrapper is created. While false, getContext returns null
   * as soon as the fragment's base context is null.
   */
  private boolean disableGetContextFix;

  /**
   * Declared volatile so a thread that skips the lock still sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_TasksFragment() {
    disableGetContextFix = false;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = new FragmentContextWrapper(context, this);
      disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached, this returns null instead of the saved wrapper unless the fix was disabled
    // for this context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  public ComponentManagerProvider componentManager() {
    return componentManager_2();
  }

  public final FragmentComponentManager componentManager_2() {
    // Double-checked locking: the lock is entered only while no manager exists, and the second
    // check inside it prevents two managers from being created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  /**
   * Guarded by injected, so a second call from either onAttach overload does nothing.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((TasksFragmentInjector) this.generatedComponent()).injectTasksFragment(((TasksFragment) this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Ensures a repeated attach resolves to the same activity that the existing wrapper was built
    // for; otherwise checkState throws with the given message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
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
    // The cloned inflater carries a wrapper around the original, so views inflated through it see
    // the component context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }
}
