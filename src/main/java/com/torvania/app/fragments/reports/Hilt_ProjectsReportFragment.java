/*
 * Base class that sets up dependency injection for the projects report fragment. A lazily created
 * component manager supplies the generated component. On attach, the context is wrapped once and
 * the fragment is injected once through ProjectsReportComponent2. getContext and the layout
 * inflater return the wrapped context. The default ViewModel factory comes from
 * AppViewModelFactory.forFragment around the superclass factory.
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

abstract class Hilt_ProjectsReportFragment extends BaseNavFragment implements GeneratedComponentOwner {

  /**
   * Set only in initializeComponentContext from GetContextFix.isFixDisabled; while it is false, a
   * null base context makes getContext return null.
   */
  private boolean disableGetContextFix = false;
  /**
   * Volatile, so the unlocked read in lazyComponentManager never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public Hilt_ProjectsReportFragment() {}

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }


  public ComponentManagerProvider componentManager() {
    return lazyComponentManager();
  }


  /**
   * The first null check skips the lock after creation, and the second, under the lock, stops two
   * threads from each creating a manager.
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
    // Fails when the fragment is attached again to a different activity than the one its cached
    // wrapper belongs to.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    // Injection is idempotent through the injected flag, so both attach paths can call it.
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
    // A cloned inflater makes views inflated for this fragment get the wrapped, component-aware
    // context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }


  @Override
  public Context getContext() {
    // Example: once detached with the flag false, this returns null; with the flag true, the
    // wrapper made at first attach is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }


  private void initializeComponentContext() {
    // The wrapper and the flag are computed only from the first base context and are then kept.
    if (componentContext == null) {
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = helpers.GetContextFix.isFixDisabled(super.getContext());
    }
  }


  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so repeated attaches do not inject twice.
      injected = true;
      ((ProjectsReportComponent2) generatedComponent()).injectProjectsReportFragment((ProjectsReportFragment) this);
    }
  }
  @Override
  public int getFragmentId() {
    // Reports not_defined as this fragment's id rather than a navigation destination.
    return R.id.not_defined;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to AppViewModelFactory.forFragment along with this
    // fragment, and its result becomes the default.
    return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }
}
