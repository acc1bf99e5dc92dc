/*
 * Base class of TimelineFragment that hooks dependency injection into attach. It wraps the
 * fragment's context in a FragmentContextWrapper once, creates a single FragmentComponentManager
 * lazily under a lock, and injects the fragment through TimelineFragmentInjector exactly once.
 * getContext, the layout inflater and the default view-model factory go through that wrapper or
 * AppViewModelFactory.forFragment. It also supplies R.id.not_defined as the fragment id required
 * by BaseNavFragment.
 */
package com.torvania.app.fragments.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;

import app.data.Preconditions;
import helpers.GetContextFix;

abstract class Hilt_TimelineFragment extends BaseNavFragment implements GeneratedComponentOwner {
  /**
   * Built on the first attach or qualifying getContext call and never replaced afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from GetContextFix when the wrapper is built. While false, a detached fragment's
   * getContext yields null.
   */
  private boolean disableGetContextFix;

  /**
   * Declared volatile so the lock-free null check in componentManager_2 reads a completely
   * constructed object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_TimelineFragment() {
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
    // Returns null for a detached fragment unless the fix is disabled, so a stale wrapper is not
    // returned after detach.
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
    // Double-checked locking: only the first callers contend for the lock, and the inner null
    // check makes a single manager win.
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
   * The injected flag keeps injection to one run, even though both onAttach overloads call it.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((TimelineFragmentInjector) this.generatedComponent()).injectTimelineFragment(((TimelineFragment) this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Re-attaching is allowed only to the activity the existing wrapper resolves to; another
    // activity makes checkState throw.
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
    // Wraps the inflater itself and clones it, so inflated views use the component context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public int getFragmentId() {
    // Returns the not_defined id resource for this base class.
    return R.id.not_defined;
  }
}
