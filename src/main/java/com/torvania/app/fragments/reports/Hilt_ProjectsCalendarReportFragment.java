/*
 * Base class that sets up dependency injection for the projects calendar report fragment. A
 * component manager is created lazily and supplies the generated component. On attach, the
 * fragment's context is wrapped once and injection runs once. getContext and the layout inflater
 * hand out that wrapped context. The default ViewModel factory is whatever p0_2.z returns for this
 * fragment and the superclass factory.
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
import androidx.room.p0_2;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import app.data.Preconditions;
import app.data.ViewFinder;
import di.FragmentComponentManager;
import di.FragmentContextWrapper;

abstract class Hilt_ProjectsCalendarReportFragment extends BaseNavFragment
    implements GeneratedComponentOwner {

  /**
   * Stays false until initializeComponentContext sets it from ViewFinder.isContextFixNeeded; while
   * it is false, getContext returns null whenever the base context is null.
   */
  private boolean disableGetContextFix = false;
  /**
   * Volatile, so the unlocked first read in lazyComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public Hilt_ProjectsCalendarReportFragment() {}

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }


  public ComponentManagerProvider componentManager() {
    return lazyComponentManager();
  }


  /**
   * Double-checked locking: the outer check avoids the lock once a manager exists, and the inner
   * check makes sure racing threads create only one manager.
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
    // A repeat attach to a different activity fails here, while a first attach or a re-attach to
    // the same activity passes.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    // inject is guarded by the injected flag, so calling it from both attach overloads still
    // injects only once.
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
    // The inflater is cloned with a wrapper so views inflated for this fragment see the
    // component-aware context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }


  @Override
  public Context getContext() {
    // After detach, the base context is null; with the flag false this returns null, but with it
    // true the cached wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }


  private void initializeComponentContext() {
    // Runs once per instance, so the wrapper and the flag both come from the first base context
    // seen.
    if (componentContext == null) {
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = ViewFinder.isContextFixNeeded(super.getContext());
    }
  }


  public void inject() {
    if (!injected) {
      // The flag is set before the call, so injection happens at most once even across
      // re-attaches.
      injected = true;
      ((ProjectsCalendarReportComponent) generatedComponent()).injectProjectsCalendarReportFragment((ProjectsCalendarReportFragment) this);
    }
  }
  @Override
  public int getFragmentId() {
    // Returns the not_defined id rather than a real destination id.
    return R.id.not_defined;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return p0_2.z(this, super.getDefaultViewModelProviderFactory());
  }
}
