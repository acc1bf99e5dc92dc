/*
 * Base class for GpRatingDialogFragment that provides its dependency component. On attach the host
 * context is wrapped once, a re-attach to a different activity fails a precondition, and injection
 * happens once through a component manager built lazily under a lock. getContext and the layout
 * inflater use this kind of fragment-bound wrapper, and the default view-model factory is the app
 * factory wrapped around the superclass default.
 */
package com.torvania.app.fragments.promo;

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

abstract class Hilt_GpRatingDialogFragment extends BaseNavFragment implements GeneratedComponentOwner {
  /**
   * Created on the first attach or getContext call and then reused; it combines the host context
   * with this fragment.
   */
  private ContextWrapper componentContext;

  /**
   * Set from GetContextFix when the wrapper is first made; while false, getContext answers null
   * once the host context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so that the lock-free null check in lazyComponentManager never sees a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_GpRatingDialogFragment() {
    super();
    this.disableGetContextFix = false;
  }

  @Override
  public Context getContext() {
    // If the host context is gone and the fix is active, null is returned instead of the stored
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = GetContextFix.isFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Non-null only after an earlier attach; on the first attach the check passes unconditionally.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkArgument(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    // Both onAttach overloads end in inject, and the injected flag makes all calls after the first
    // do nothing.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public ComponentManagerProvider componentManager() {
    return lazyComponentManager();
  }

  /**
   * Creates the Fragment-level component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the generated component used by Hilt to inject into this Fragment.
   */
  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  // creates the component manager once, guarded by a lock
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

  public void inject() {
    if (!injected) {
      // The flag is raised before the injector is called, so nested calls during injection are
      // ignored.
      injected = true;
      ((GpRatingDialogFragmentInjector) this.generatedComponent()).injectGpRatingDialogFragment((GpRatingDialogFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater inflates views with a context wrapper tied to this fragment.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Default factory for ViewModelProvider, assembled from this fragment and the superclass
    // default.
    return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public int getFragmentId() {
    // Reports the not_defined ID unless a subclass overrides it.
    return R.id.not_defined;
  }
}
