/*
 * Prepares TrackingNotificationIntentService before it handles work. onCreate triggers a single
 * injection through a component that a cached manager obtains from the application on first use.
 */
package com.torvania.app.services;

import androidx.core.app.JobIntentService;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;

abstract class Hilt_TrackingNotificationIntentService extends JobIntentService implements GeneratedComponentOwner {
  /**
   * Read without the lock on the fast path, so it must be volatile for the double-checked creation
   * to be seen whole.
   */
  private volatile ComponentManagerProvider componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_TrackingNotificationIntentService() {
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Creates a new component manager than can be accessed by {@link #componentManager}.
   */
  public ComponentManagerProvider createComponentManager() {
    return () -> ((ComponentManagerProvider) getApplication()).generatedComponent();
  }

  /**
   * Returns the component manager. This method always returns the same instance.
   */
  public final ComponentManagerProvider lazyComponentManager() {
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
    // The flag is plain and unlocked; the only call shown is from onCreate, which runs once per
    // service instance.
    if (!injected) {
      injected = true;
      ((TrackingNotificationIntentServiceInjector) generatedComponent()).injectTrackingNotificationIntentService((TrackingNotificationIntentService) this);
    }
  }

  public ComponentManagerProvider componentManager() {
    return lazyComponentManager();
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate so the injected fields exist before any work reaches
    // onHandleWork.
    inject();
    super.onCreate();
  }
}
