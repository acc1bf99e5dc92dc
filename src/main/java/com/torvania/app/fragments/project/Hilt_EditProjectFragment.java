/*
 * Adds its own context wrapping and one-time injection for EditProjectFragment on top of
 * CreateProjectFragment, reusing the component manager and generatedComponent() it inherits. The
 * parent's onAttach also calls inject, which dispatches to the override here, so the injected flag
 * in this class is the one that limits EditProjectFragment to a single injection.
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

import com.torvania.app.R;

import helpers.GetContextFix;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.data.Preconditions;

abstract class Hilt_EditProjectFragment extends CreateProjectFragment {
  /**
   * Kept separate from the parent's private wrapper, so getContext here returns this class's own
   * instance.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix = false;

  private boolean injected = false;

  public Hilt_EditProjectFragment() {

  }

  private void initializeComponentContext() {
      if (componentContext == null) {
          componentContext = new FragmentContextWrapper(super.getContext(), this);
          disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
      }
  }

  @Override
  @Nullable
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      // Same rule as the parent: null while detached unless the fix is disabled.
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
    // Rejects attaching to an activity other than the one this class's wrapper was made for.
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
  public void inject() {
    // Overrides the parent's inject, so only the EditProjectFragment injector runs, once,
    // whichever onAttach path reaches it first.
    if (!injected) {
      injected = true;
      ((EditProjectFragmentInjector) generatedComponent()).injectEditProjectFragment((EditProjectFragment) this);
    }
  }

  @Override
  public int getFragmentId() {
    // Reports the not_defined id, as the create screen does.
    return R.id.not_defined;
  }
}
