/*
 * Injects TrackingNotificationActionReceiver on its first broadcast. onReceive calls inject, which
 * takes the component from the application context and hands this receiver to it, so subclasses
 * must call super.onReceive before using injected fields.
 */
package com.torvania.app.services;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import components.ComponentManagerProvider;

abstract class Hilt_TrackingNotificationActionReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  public Hilt_TrackingNotificationActionReceiver() {
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  public void inject(Context context) {
    // Double-checked on the volatile flag so that concurrent broadcasts inject only once.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          Application application = (Application) context.getApplicationContext();
          if (application instanceof ComponentManagerProvider) {
            ((TrackingNotificationActionReceiverInjector) ((ComponentManagerProvider) application).generatedComponent()).injectTrackingNotificationActionReceiver((TrackingNotificationActionReceiver) this);
          } else {
            // Thrown when the application does not implement ComponentManagerProvider, since there is then no
            // component to inject from.
            throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " + application.getClass());
          }
          // Set only after injection succeeds, so a thrown exception leaves it false and the next
          // broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
