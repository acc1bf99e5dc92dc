/*
 * Base class of ProjectsFragment that wires dependency injection into the fragment lifecycle. On
 * attach it wraps the fragment's context in a FragmentContextWrapper. It builds one
 * FragmentComponentManager lazily under double-checked locking and injects the fragment once
 * through ProjectsFragmentInjector. getContext returns the wrapper, inflated layouts get a wrapper
 * too, and the default view-model factory comes from AppViewModelFactory.forFragment with the
 * inherited factory passed in.
 */
package com.torvania.app.fragments.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;

import app.data.Preconditions;
import helpers.GetContextFix;

abstract class Hilt_ProjectsFragment extends TimelineBottomSheetFragment implements GeneratedComponentOwner {
  /**
   * Built once per instance, on the first attach or getContext call that gets past the null check,
   * and reused after that.
   */
  private ContextWrapper componentContext;

  /**
   * Set from GetContextFix when the wrapper is built. While it stays false, getContext returns
   * null once the fragment's own context is gone, even though the wrapper is still held.
   */
  private boolean disableGetContextFix;

  /**
   * Declared volatile so the unlocked null check in componentManager_2 sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ProjectsFragment() {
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
    // A detached fragment reports no context unless the fix is disabled; otherwise it would keep
    // handing out the wrapper from an earlier attach.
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
    // Double-checked locking: the lock is taken only while the field is null, and the inner check
    // stops two racing threads from each creating a manager.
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
   * The injected flag makes injection run once per instance, although both onAttach overloads call
   * this method.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ProjectsFragmentInjector) this.generatedComponent()).injectProjectsFragment(((ProjectsFragment) this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A later attach must resolve to the same activity as the wrapper built on the first one;
    // attaching this instance to a different activity fails the precondition.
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
    // Cloning the inflater with a wrapper around it gives views inflated for this fragment the
    // component context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }
}
