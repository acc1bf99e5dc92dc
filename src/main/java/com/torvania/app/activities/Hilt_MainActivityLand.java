/*
 * Adds a further injection step on top of MainActivity. A context-available listener registered in
 * the constructor calls inject(). That method casts generatedComponent() to
 * MainActivityLandInjector and injects this instance.
 */
package com.torvania.app.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class Hilt_MainActivityLand extends MainActivity {

  private boolean injected = false;

  public Hilt_MainActivityLand() {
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
    // The flag lets only the first call inject; later calls return at once.
    if (!injected) {
      injected = true;
      ((MainActivityLandInjector) generatedComponent()).injectMainActivityLand(((MainActivityLand) this));
    }
  }
}
