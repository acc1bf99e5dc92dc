/*
 * Redeclares the four TrackingServiceEntryPoint accessors so the application component implements
 * them, letting TrackingForegroundService.onCreate cast that component and fetch its dependencies.
 */
package com.torvania.app.services;

import android.os.Vibrator;

import com.torvania.framework.localstorage.LocalStorage;

import app.tracking.RecordRepositoryProvider;
import app.timer.scheduling.TimerController;

public interface HiltWrapper_TrackingForegroundService_TrackingServiceEntryPoint extends TrackingForegroundService.TrackingServiceEntryPoint {
    @Override
    LocalStorage localStorage();

    @Override
    RecordRepositoryProvider recordRepository();

    @Override
    TimerController timerRepository();

    @Override
    Vibrator vibrator();
}
