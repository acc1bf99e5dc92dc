/*
 * Adds dependency injection to a bottom-sheet fragment. On attach it wraps the host context once,
 * lazily builds one FragmentComponentManager, and injects the SelectProjectFragment subclass
 * through that manager's component. getContext and onGetLayoutInflater return the wrapped context,
 * so lookups and inflated views reach the fragment's component. View models come through
 * AppViewModelFactory, and attach must come before inject because the wrapper needs a host
 * context.
 */
package com.torvania.app.fragments.project;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torvania.app.fragments.common.BaseBottomSheetFragment;

import app.data.Preconditions;
import app.data.ViewFinder;

abstract class Hilt_SelectProjectFragment extends BaseBottomSheetFragment implements components.GeneratedComponentOwner {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile, so the manager set inside the lock is fully visible to threads reading it without
   * the lock.
   */
  private volatile managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set ahead of the injector call, so both onAttach overloads or repeated attaches inject only
   * once.
   */
  private boolean injected = false;

  public Hilt_SelectProjectFragment() {
    disableGetContextFix = false;
  }

  // Returns null while the fragment is not attached, unless the fix is disabled for the host context.
  @Override
  public Context getContext() {
    // Until the first attach reads disableGetContextFix, a detached sheet returns null; later, the
    // cached wrapper may be returned while detached.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Runs only once, so the wrapper and flag stay tied to the first host context.
    if (componentContext == null) {
      componentContext =
          new managers.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix =
          helpers.GetContextFix.isFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the ComponentManager for this Fragment.
   */
  public components.ComponentManagerProvider componentManager() {
    return lazyComponentManager();
  }

  /**
   * Creates a new component manager for this Fragment.
   */
  public managers.FragmentComponentManager createComponentManager() {
    return new managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final managers.FragmentComponentManager lazyComponentManager() {
    // The unlocked check skips locking after creation, and the locked re-check keeps racing
    // threads from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    // super.onAttach goes first, so super.getContext is set before the wrapper is built.
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A repeat attach must reach the same activity that the existing wrapper resolves to; any
    // other activity fails here.
    Preconditions.checkState(
        contextWrapper == null || managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SelectProjectFragmentInjector) generatedComponent()).injectSelectProjectFragment((SelectProjectFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the cloned inflater makes views inflated in the sheet see the fragment's context.
    return inflater.cloneInContext(new managers.FragmentContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the bottom-sheet base class's factory rather than replacing it.
    return com.torvania.app.di.AppViewModelFactory.forFragment(
      this,
      super.getDefaultViewModelProviderFactory());
  }
}
