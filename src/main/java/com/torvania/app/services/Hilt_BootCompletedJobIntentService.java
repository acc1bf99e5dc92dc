/*
 * Base for BootCompletedJobIntentService that injects its fields from a component obtained through
 * the application. getComponentManager builds the manager lazily and only once, and onCreate
 * injects the fields before JobIntentService's own setup runs.
 */
package com.torvania.app.services;

import androidx.core.app.JobIntentService;

import components.ComponentManagerProvider;
import components.GeneratedComponentOwner;

abstract class Hilt_BootCompletedJobIntentService extends JobIntentService implements GeneratedComponentOwner {
   /**
    * Volatile so that the double-checked lazy creation in getComponentManager hands other threads
    * a fully built manager.
    */
   private volatile ComponentManagerProvider componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   public Hilt_BootCompletedJobIntentService() {
   }

   public ComponentManagerProvider componentManager() {
      return this.getComponentManager();
   }

   public ComponentManagerProvider createComponentManager() {
      // Looks up the component from the application on each call. The application must implement
      // ComponentManagerProvider, or the cast throws ClassCastException.
      return () -> ((ComponentManagerProvider) getApplication()).generatedComponent();
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public void inject() {
      // Guards against injecting twice if inject is called again.
      if (!this.injected) {
         this.injected = true;
         ((BootCompletedJobIntentService_GeneratedInjector)this.generatedComponent()).injectBootCompletedJobIntentService((BootCompletedJobIntentService)this);
      }

   }

   @Override
   public void onCreate() {
      this.inject();
      super.onCreate();
   }

   public final ComponentManagerProvider getComponentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
