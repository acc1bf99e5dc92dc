/*
 * Runs on every scheduled tick and rebuilds the notification for the timer captured at
 * construction, using the timer builder kind 1.
 */
package com.torvania.app.services;

import app.notification.TrackingNotificationBuilder;

import java.util.TimerTask;

import app.model.ActiveTimer;

public final class TimerTickTask extends TimerTask {
    public final TrackingForegroundService service;
    public final ActiveTimer timer;

    public TimerTickTask(TrackingForegroundService trackingForegroundService, ActiveTimer activeTimer) {
        this.service = trackingForegroundService;
        this.timer = activeTimer;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // The work is posted to the service handler, so the observer's
        // removeCallbacksAndMessages(null) also drops any ticks still queued there.
        this.service.handler.post(() -> service.showNotification(
                new TrackingNotificationBuilder(service, timer, 1), false));
    }
}
