/*
 * Gives an activity lazily created dependency wiring. A listener registered in the constructor
 * calls inject() when a context becomes available. inject() casts the holder's generated component
 * to CreateTaskActivityInjector and injects this instance. onCreate initialises the holder's saved
 * state after super.onCreate, and onDestroy clears it. The default view model factory is replaced
 * by AppViewModelFactory wrapping the superclass factory. Every path to the holder goes through
 * ensureComponentManager, so it is created at most once.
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

abstract class Hilt_CreateTaskActivity extends BaseActivity implements GeneratedComponentOwner {

  /**
   * Volatile so the unlocked null check in ensureComponentManager sees a fully published holder.
   */
  private volatile ActivityComponentHolder componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Makes inject() idempotent: later calls skip injection.
   */
  private boolean injected = false;

  public Hilt_CreateTaskActivity() {
    // Registering here ensures the listener is in place before the activity's onCreate dispatches
    // context availability.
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
   * Reached only through ensureComponentManager, which stores the result.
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
    // The superclass factory is passed in as the delegate for AppViewModelFactory.
    return AppViewModelFactory.forActivity(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a call re-entering during injection does nothing.
      injected = true;
      ((CreateTaskActivityInjector) generatedComponent()).injectCreateTaskActivity(((CreateTaskActivity) this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point inject() has already been triggered by the context
    // listener.
    initSavedStateHandleHolders();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // onDestroy may create the holder if none exists yet; the null check covers a holder whose
    // savedStateHolder was never set.
    SavedStateHolder holder = ensureComponentManager().savedStateHolder;
    if (holder != null) {
      holder.savedState = null;
    }
  }

  private void initSavedStateHandleHolders() {
    ensureComponentManager().initSavedState();
  }

  /**
   * Double-checked locking: the first check avoids the lock on the common path, and the second
   * check stops two threads that both saw null from each creating a holder.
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
