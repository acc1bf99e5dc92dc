/*
 * Base class for PremiumPromoDialogFragment that supplies its dependency component. Each attach
 * wraps the host context once, a second attach to another activity trips a precondition, and
 * injection runs once through a component manager created on first use under a lock. The
 * fragment-bound wrapper is what getContext returns and what the layout inflater uses, and view
 * models come from the app factory layered on the default one.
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

abstract class Hilt_PremiumPromoDialogFragment extends BaseNavFragment implements GeneratedComponentOwner {
  /**
   * Made on the first attach or getContext call and kept afterwards; it joins the host context
   * with this fragment.
   */
  private ContextWrapper componentContext;

  /**
   * Filled from GetContextFix when the wrapper is first built; while false, getContext yields null
   * once the host context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the unlocked read in lazyComponentManager sees the manager only after it is fully
   * built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_PremiumPromoDialogFragment() {
    super();
    this.disableGetContextFix = false;
  }

  @Override
  public Context getContext() {
    // When the host context has gone and the fix is on, null is returned instead of the saved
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
    // Set only by an earlier attach; null means first attach, which the check always accepts.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkArgument(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    // inject is called from both onAttach overloads, and the injected flag ensures only the first
    // call injects.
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
      // The flag goes up before injection starts, so any nested inject call returns at once.
      injected = true;
      ((PremiumPromoDialogFragmentInjector) this.generatedComponent()).injectPremiumPromoDialogFragment((PremiumPromoDialogFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through the clone receive a context wrapper bound to this fragment.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModelProvider uses this factory by default, built from this fragment and the superclass
    // default.
    return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public int getFragmentId() {
    // Gives back the not_defined ID unless a subclass overrides it.
    return R.id.not_defined;
  }
}
