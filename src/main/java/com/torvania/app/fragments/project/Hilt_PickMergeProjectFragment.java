/*
 * Adds context wrapping and one-time injection for PickMergeProjectFragment on top of
 * SelectProjectFragment, obtaining its component through the inherited generatedComponent(). The
 * context wrapper is created on the first attach and kept, inflaters are cloned around a fresh
 * wrapper, and each onAttach overload checks the attach and calls inject, which runs the injector
 * only once.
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

import helpers.GetContextFix;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.data.Preconditions;

abstract class Hilt_PickMergeProjectFragment extends SelectProjectFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix = false;

  private boolean injected = false;

  public Hilt_PickMergeProjectFragment() {

  }

  private void initializeComponentContext() {
      if (componentContext == null) {
          componentContext = new FragmentContextWrapper(super.getContext(), this);
          disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
      }
  }

  /**
   * Hides the host context while detached unless disableGetContextFix was set when the wrapper was
   * first built.
   */
  @Override
  @Nullable
  public Context getContext() {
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
    // Fails if a second attach brings an activity different from the one behind the existing
    // wrapper.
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
    // The inflater is cloned around this fragment so inflated views see the wrapped context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public void inject() {
    // The flag turns the second call from the other onAttach overload into a no-op.
    if (!injected) {
      injected = true;
      ((PickMergeProjectFragmentInjector) generatedComponent()).injectPickMergeProjectFragment((PickMergeProjectFragment) this);
    }
  }
}
