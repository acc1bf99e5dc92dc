/*
 * Builds both billing refresh workers through the app component's worker factory and runs each one
 * once in a Robolectric environment with no billing store. Each worker must finish with
 * Result.failure(). The premium view model from the same graph must still report unpaid
 * afterwards.
 */
package com.torvania.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.torvania.app.BoostedApplication;
import com.torvania.app.components.billing.BillingAsapRefreshWorker;
import com.torvania.app.components.billing.BillingPeriodicRefreshWorker;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.viewmodel.billing.PremiumViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
public class BillingRefreshWorkerTest {

    /**
     * The app's worker factory (the one WorkManager uses) builds both refresh workers; with no
     * store here each answers that billing is unavailable, which the refresh takes as final.
     */
    @Test
    public void refreshWorkersEndWithoutStoreAndLeaveStateUnpaid() throws Exception {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        PremiumViewModel premium = (PremiumViewModel) ((AppComponent) app.generatedComponent()).viewModels()
                .get(PremiumViewModel.class).get();
        // Sets up a direct run: a random work id, empty input, no tags and default runtime extras.
        // Run attempt and generation are 0, the executor runs each task on the calling thread, and
        // the context is the default coroutine dispatcher. The remaining services are left null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getDefault(),
                null, null, null, null);

        for (Class<?> worker : new Class<?>[]{BillingAsapRefreshWorker.class, BillingPeriodicRefreshWorker.class}) {
            // The factory is asked for the worker by class name and falls back to default
            // construction when it has no entry for it. startWork returns a future that completes
            // with the worker's result.
            ListenableFuture<ListenableWorker.Result> work = app.appComponent
                    .createWorkerWithDefaultFallback(app, worker.getName(), parameters).startWork();
            // await gives up after about five seconds without failing. work.get() would then block
            // until the worker finishes.
            PremiumStateTest.await(work::isDone);
            assertEquals(ListenableWorker.Result.failure(), work.get());
        }
        // The failed refreshes must leave the premium state unpaid.
        assertFalse(premium.isPremium());
    }
}
