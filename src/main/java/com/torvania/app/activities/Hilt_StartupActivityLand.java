/*
 * Adds a further injection step on top of StartupActivity. The constructor registers a
 * context-available listener that calls inject(). inject() casts generatedComponent() to
 * StartupActivityLandInjector and injects this instance.
 */
package com.torvania.app.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class Hilt_StartupActivityLand extends StartupActivity {

  private boolean injected = false;

  public Hilt_StartupActivityLand() {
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

  @Override
  public void inject() {
    // The first call sets the flag and injects; any later call does nothing.
    if (!injected) {
      injected = true;
      ((StartupActivityLandInjector) generatedComponent()).injectStartupActivityLand(((StartupActivityLand) this));
    }
  }
}
