/*
 * Wires dependencies into MainActivity through one lazily created holder. A constructor-registered
 * listener calls inject() once a context is available. inject() casts the generated component to
 * MainActivityInjector and injects this activity. The holder's saved state is initialised in
 * onCreate after super.onCreate and cleared in onDestroy. The default view model factory is
 * AppViewModelFactory around the superclass factory. ensureComponentManager is the only place the
 * holder is created.
 */
package com.torvania.app.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import com.torvania.app.di.AppViewModelFactory;
import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;
import androidx.activity.contextaware.OnContextAvailableListener;
import managers.ActivityComponentHolder;
import managers.SavedStateHolder;

abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentOwner {

  /**
   * Volatile to make the double-checked read in ensureComponentManager see a fully constructed
   * holder.
   */
  private volatile ActivityComponentHolder componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Prevents a second injection if inject() is called again.
   */
  private boolean injected = false;

  public Hilt_MainActivity() {
    // Registers the listener during construction, before onCreate dispatches context availability.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public ComponentManagerProvider componentManager() {
    return ensureComponentManager();
  }

  /**
   * Used only by ensureComponentManager, which keeps the single result.
   */
  public ActivityComponentHolder createComponentManager() {
    return new ActivityComponentHolder(this);
  }

  @Override
  public final Object generatedComponent() {
    return ensureComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppViewModelFactory.forActivity(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before the injector call, so re-entry cannot inject twice.
      injected = true;
      ((MainActivityInjector) generatedComponent()).injectMainActivity(((MainActivity) this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs once super.onCreate has finished, including the injection triggered there.
    initSavedStateHandleHolders();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A missing savedStateHolder is skipped; otherwise its saved state is dropped on destroy.
    SavedStateHolder holder = ensureComponentManager().savedStateHolder;
    if (holder != null) {
      holder.savedState = null;
    }
  }

  private void initSavedStateHandleHolders() {
    ensureComponentManager().initSavedState();
  }

  /**
   * Double-checked locking: the second null check under the lock keeps racing threads from
   * creating two holders.
   */
  public final ActivityComponentHolder ensureComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
