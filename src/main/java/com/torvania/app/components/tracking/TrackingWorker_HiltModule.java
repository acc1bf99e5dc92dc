/*
 * Declares a binding method that maps a Marker to a WorkerFactoryBinding.
 */
package com.torvania.app.components.tracking;

import di.WorkerFactoryBinding;
import app.contract.Marker;

public interface TrackingWorker_HiltModule {
    WorkerFactoryBinding bind(Marker marker);
}
