package com.torvania.app.services;

import androidx.core.app.JobIntentService;

import o6.m_2;

/**
 * Supplies the component manager and injects the service's fields. JobIntentService lifecycle
 * calls come through this class.
 */
abstract class Hilt_TrackingNotificationIntentService extends JobIntentService implements q6.c_2 {
  private volatile m_2 componentManager;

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
  public m_2 createComponentManager() {
    return new m_2(this);
  }

  /**
   * Returns the component manager. This method always returns the same instance.
   */
  public final m_2 lazyComponentManager() {
    // Double-checked locking. The volatile field publishes the manager safely, so every caller
    // gets the same instance.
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
    // Runs at most once per instance. The flag is unlocked, and relies on onCreate being its only
    // caller.
    if (!injected) {
      injected = true;
      ((TrackingNotificationIntentServiceInjector) generatedComponent()).injectTrackingNotificationIntentService((TrackingNotificationIntentService) this);
    }
  }

  public q6.b_2 componentManager() {
    return lazyComponentManager();
  }

  @Override
  public void onCreate() {
    // Injection precedes super.onCreate, so the @Inject fields are populated before any enqueued
    // work is processed.
    inject();
    super.onCreate();
  }
}
