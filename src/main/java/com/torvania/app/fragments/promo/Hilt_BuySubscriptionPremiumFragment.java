/*
 * Base class for BuySubscriptionPremiumFragment that supplies its dependency component. Attaching
 * wraps the host context once, rejects re-attachment to a different activity, and injects exactly
 * once through a component manager that is created on first use under a lock. getContext and the
 * layout inflater both rely on this kind of wrapper, and the default view-model factory is the app
 * factory layered over the superclass one.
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

abstract class Hilt_BuySubscriptionPremiumFragment extends BaseNavFragment implements GeneratedComponentOwner {
  /**
   * Built lazily by initializeComponentContext and kept for the fragment's lifetime; it pairs the
   * host context with this fragment.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from GetContextFix the first time the wrapper is built; while false, a missing host
   * context makes getContext return null.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so a thread that sees it non-null without locking also sees the finished manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_BuySubscriptionPremiumFragment() {
    super();
    this.disableGetContextFix = false;
  }

  @Override
  public Context getContext() {
    // Returns null rather than the existing wrapper when the host context has gone and the fix is
    // still active.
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
    // A previous attach leaves the wrapper set; when it is null this is the first attach and the
    // check passes.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkArgument(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    // inject is reached from both onAttach overloads; the injected flag limits injection to the
    // first call.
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
      // Setting the flag before calling the injector keeps a re-entrant inject from running
      // injection again.
      injected = true;
      ((BuySubscriptionPremiumFragmentInjector) this.generatedComponent()).injectBuySubscriptionPremiumFragment((BuySubscriptionPremiumFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through the clone get a context wrapper bound to this fragment.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModelProvider uses this factory by default; it is made from this fragment and the
    // superclass default.
    return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public int getFragmentId() {
    // Gives the not_defined ID unless a subclass overrides it.
    return R.id.not_defined;
  }
}
