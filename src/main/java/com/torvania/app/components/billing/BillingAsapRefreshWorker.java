/*
 * Billing refresh worker that changes nothing in its base except the connection type it reports.
 * The base uses that type both to open the refresh connection and, through the callback, to end
 * it.
 */
package com.torvania.app.components.billing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.torvania.billing.BillingRepository;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

/**
 * A worker which connects to the Google In-App Billing and refreshes all purchases information.
 */
public class BillingAsapRefreshWorker extends BillingRefreshWorkerBase {

    @AssistedInject
    public BillingAsapRefreshWorker(@Assisted @NonNull Context context,
                                    @Assisted WorkerParameters workerParams,
                                    BillingRepository billingRepository) {
        super(context, workerParams, billingRepository);
    }

    @Override
    public final String getConnectionType() {
        // Differs from the periodic worker's type, so the connections of the two workers carry
        // different names when opened and when ended.
        return "ASAP_REFRESH_CONNECTION";
    }
}
