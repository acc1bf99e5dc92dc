package com.torvania.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.room.Room;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.torvania.app.components.billing.BillingAsapRefreshWorker;
import com.torvania.app.viewmodel.billing.PremiumViewModel;
import com.torvania.billing.domain.database.BillingDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.billing.refresh.BillingRefreshScheduler;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
public class BillingRefreshWorkerTest {

    @Test
    public void refreshWorkerEndsWithoutStoreAndLeavesStateUnpaid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BillingDatabase db = Room.inMemoryDatabaseBuilder(context, BillingDatabase.class).build();
        BillingRepository repository = PremiumStateTest.repository(context, db);
        PremiumViewModel premium = new PremiumViewModel(new BillingRefreshScheduler(context, repository));
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getDefault(),
                null, null, null, null);

        ListenableFuture<ListenableWorker.Result> work =
                new BillingAsapRefreshWorker(context, parameters, repository).startWork();
        PremiumStateTest.await(work::isDone);
        assertEquals(ListenableWorker.Result.failure(), work.get());
        assertFalse(premium.isPremium());
    }
}
