package com.torvania.app.services;

import androidx.core.app.JobIntentService;

import f6.ServiceComponentManager;
import h6.ComponentManager;
import h6.GeneratedComponent;

abstract class Hilt_BootCompletedJobIntentService extends JobIntentService implements GeneratedComponent {
   private volatile ServiceComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   public Hilt_BootCompletedJobIntentService() {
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

   /**
    * The injected flag turns repeat calls into no-ops, so fields are injected at most once per
    * instance.
    */
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((BootCompletedJobIntentService_GeneratedInjector)this.generatedComponent()).injectBootCompletedJobIntentService((BootCompletedJobIntentService)this);
      }

   }

   @Override
   public void onCreate() {
      // Fields are injected before super.onCreate runs, so they are already set for every later
      // lifecycle callback.
      this.inject();
      super.onCreate();
   }

   /**
    * Double-checked locking: the volatile field makes the unlocked read see a fully built manager,
    * and the lock ensures only one is created per instance.
    */
   public final ServiceComponentManager getComponentManager() {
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
