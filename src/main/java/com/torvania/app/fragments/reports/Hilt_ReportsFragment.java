/*
 * Base class that sets up dependency injection for the reports fragment. A component manager is
 * built lazily and thread-safely and supplies the generated component, which injects the fragment
 * through ReportsFragmentInjector. Each onAttach wraps the context once and injects at most once.
 * getContext and onGetLayoutInflater hand out the wrapped context, and the default ViewModel
 * factory comes from AppViewModelFactory.
 */
package com.torvania.app.fragments.reports;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import app.data.Preconditions;
import app.data.ViewFinder;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

abstract class Hilt_ReportsFragment extends BaseNavFragment implements GeneratedComponentOwner {

  /**
   * Decides whether getContext still returns the cached wrapper after the base context becomes
   * null; it is set once, from GetContextFix.isFixDisabled.
   */
  private boolean disableGetContextFix = false;
  /**
   * Volatile, so a thread that skips the lock still reads a fully published manager.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public Hilt_ReportsFragment() {}

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }


  public ComponentManagerProvider componentManager() {
    return lazyComponentManager();
  }


  /**
   * The unlocked check is the fast path; the locked recheck makes sure only one manager is ever
   * assigned.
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


  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }


  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The check passes on the first attach or a re-attach to the same activity and throws for a
    // different one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    // Both onAttach overloads share this order: the context wrapper exists before inject runs.
    inject();
  }


  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }


  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper so the fragment's views see the wrapped context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }


  @Override
  public Context getContext() {
    // A null base context yields null unless the flag is set, in which case the wrapper made
    // earlier is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }


  private void initializeComponentContext() {
    // Only the first base context is wrapped; later calls reuse the wrapper and the flag.
    if (componentContext == null) {
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = helpers.GetContextFix.isFixDisabled(super.getContext());
    }
  }


  public void inject() {
    if (!injected) {
      // Marked before the call, so the fragment is injected once per instance no matter how often
      // it attaches.
      injected = true;
      ((ReportsFragmentInjector) generatedComponent()).injectReportsFragment((ReportsFragment) this);
    }
  }
  @Override
  public int getFragmentId() {
    // Gives not_defined as the fragment id instead of a destination id.
    return R.id.not_defined;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default ViewModel factory is what AppViewModelFactory.forFragment returns for this
    // fragment and the superclass factory.
    return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }
}
