/*
 * Base for TrackingForegroundService that injects its fields from a ServiceComponentManager built
 * around this service. The manager is created lazily, once, under a lock. onCreate injects the
 * fields before Service's own onCreate runs.
 */
package com.torvania.app.services;

import android.app.Service;

import f6.ServiceComponentManager;
import h6.ComponentManager;
import h6.GeneratedComponent;

abstract class Hilt_TrackingForegroundService extends Service implements GeneratedComponent {
   private volatile ServiceComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Set on the first inject call, so later calls leave the injected fields unchanged.
    */
   private boolean injected = false;

   public Hilt_TrackingForegroundService() {
   }

   public ComponentManager componentManager() {
      return this.getComponentManager();
   }

   public ServiceComponentManager createComponentManager() {
      return new ServiceComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((TrackingForegroundService_GeneratedInjector)this.generatedComponent()).injectTrackingForegroundService((TrackingForegroundService)this);
      }

   }

   @Override
   public void onCreate() {
      this.inject();
      super.onCreate();
   }

   public final ServiceComponentManager getComponentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            // This second null check inside the lock stops two threads that both saw null from
            // each creating a manager.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
