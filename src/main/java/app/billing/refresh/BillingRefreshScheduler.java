/*
 * Turns the billing repository's stream of active purchases into a premium flag and, when
 * constructed, queues WorkManager refresh jobs that need a connected network. The subject starts
 * false, so subscribers get a value before the first purchase list arrives.
 */
package app.billing.refresh;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.torvania.app.components.billing.BillingAsapRefreshWorker;
import com.torvania.app.components.billing.BillingPeriodicRefreshWorker;
import com.torvania.billing.BillingRepository;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Holds the premium state, true while the billing database has an active (purchased, verified and
 * acknowledged) purchase, and schedules the refresh workers that bring the purchases up to date:
 * one as soon as a network is there, then one a day.
 */
@Singleton
public class BillingRefreshScheduler {
    /**
     * Unique work names let WorkManager find a job already queued under the same name instead of
     * adding a second one.
     */
    static final String ASAP_REFRESH_WORK = "BILLING_ASAP_REFRESH_WORK";
    static final String PERIODIC_REFRESH_WORK = "BILLING_PERIODIC_REFRESH_WORK";

    public final BehaviorSubject<Boolean> state = BehaviorSubject.createDefault(Boolean.FALSE);

    @Inject
    public BillingRefreshScheduler(Context context, BillingRepository billingRepository) {
        Observable<List<?>> activePurchases = billingRepository.getActivePurchasesObservable();
        // Any non-empty list means premium: one purchase gives true, none gives false. A stream
        // error goes to RxJava's global error handler.
        activePurchases.subscribe(purchases -> state.onNext(!purchases.isEmpty()), RxJavaPlugins::onError);
        scheduleRefresh(WorkManager.getInstance(context));
    }

    private static void scheduleRefresh(WorkManager workManager) {
        Constraints online = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // REPLACE cancels a pending one-shot refresh and queues a new one, so each construction
        // gets its own run.
        workManager.enqueueUniqueWork(ASAP_REFRESH_WORK, ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(BillingAsapRefreshWorker.class).setConstraints(online).build());
        // KEEP leaves an existing daily job untouched, so scheduling again does not restart its
        // one-day interval.
        workManager.enqueueUniquePeriodicWork(PERIODIC_REFRESH_WORK, ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(BillingPeriodicRefreshWorker.class, 1, TimeUnit.DAYS)
                        .setConstraints(online).build());
    }
}
