/*
 * Injection hook that supplies dependencies to a TrackingNotificationIntentService instance.
 */
package com.torvania.app.services;

public interface TrackingNotificationIntentServiceInjector {
    void injectTrackingNotificationIntentService(TrackingNotificationIntentService trackingNotificationIntentService);
}
