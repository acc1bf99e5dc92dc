/*
 * Injection hook that supplies dependencies to a TrackingNotificationActionReceiver instance.
 */
package com.torvania.app.services;

public interface TrackingNotificationActionReceiverInjector {
    void injectTrackingNotificationActionReceiver(TrackingNotificationActionReceiver trackingNotificationActionReceiver);
}
