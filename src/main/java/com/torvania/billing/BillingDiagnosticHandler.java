/*
 * Builds one diagnostic report from a BillingDataResult and the purchases in the local cache, logs
 * it at IMPORTANT level, and returns the same result unchanged. connectAndStartDiagnostic starts a
 * repository refresh and moves its emissions onto the io scheduler. It then maps each emitted
 * result through a BillingCallbackAdapter that holds the DAO.
 */
package com.torvania.billing;

import com.torvania.billing.domain.database.dao.CachedPurchaseDao;
import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.billing.domain.model.BillingDataResult;
import com.torvania.billing.domain.model.ProcessedPurchase;
import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.logging.BillingLogger;

import java.util.List;
import java.util.Objects;

import com.android.billingclient.api.ProductDetails;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Refreshes the billing data and logs a diagnostic report of the result and the cached purchases.
 */
public class BillingDiagnosticHandler {

    /**
     * The result passes through unchanged, so this can sit inside a map step; only the log is a
     * side effect.
     */
    public static BillingDataResult diagnoseResult(
            CachedPurchaseDao cachedPurchaseDao,
            BillingDataResult refreshResult) {
        return buildDiagnosticLog(cachedPurchaseDao, refreshResult);
    }

    private static BillingDataResult buildDiagnosticLog(
            CachedPurchaseDao cachedPurchaseDao,
            BillingDataResult refreshResult) {
        final StringBuilder logBuilder = new StringBuilder(
                "\n******* PurchaseDiagnosis STARTED *******");
        logBuilder.append("\nDiagnosis refresh result: ")
                .append(refreshResult.getResponseCode()).append(" ")
                .append(refreshResult.getBillingResult().getDebugMessage());
        // These lines appear only when a sub-request recorded an error, since NONE means none did.
        // The second line reuses the refresh-result label but shows that sub-request's own code
        // and message.
        if (refreshResult.getDebugErrorRequest() != BillingDataResult.BillingRequest.NONE) {
            logBuilder.append("\nRefresh query error: ")
                    .append(refreshResult.getDebugErrorRequest().name());
            logBuilder.append("\nDiagnosis refresh result: ")
                    .append(refreshResult.getDebugErrorResult().getResponseCode()).append(" ")
                    .append(refreshResult.getDebugErrorResult().getDebugMessage());
        }
        // Any nonzero top-level code adds a failure line. For example, code 3 logs "3 <message>"
        // and then "Diagnosis refresh failed."
        if (refreshResult.getResponseCode() != 0) {
            logBuilder.append("\nDiagnosis refresh failed.");
        }
        // A null list counts as 0, so the summary never throws. For example, two details and null
        // purchases log 2 and 0.
        logBuilder.append("\nProductDetails: ")
                .append(refreshResult.getProductDetailsList() == null ? 0 : refreshResult.getProductDetailsList().size())
                .append("\nprocessedPurchases: ")
                .append(refreshResult.getProcessedPurchases() != null ?
                        refreshResult.getProcessedPurchases().size() : 0);
        if (refreshResult.getProductDetailsList() != null) {
            for (ProductDetails productDetails : refreshResult.getProductDetailsList()) {
                logBuilder.append("\nProductDetails: ").append(productDetails.toString());
            }
        }
        if (refreshResult.getProcessedPurchases() != null) {
            for (ProcessedPurchase procPurchase : refreshResult.getProcessedPurchases()) {
                logBuilder.append("\nprocPurchase: ").append(procPurchase.toString());
            }
        }
        // The end marker comes before the database section, so cached purchases follow the ENDED
        // line in the same message.
        logBuilder.append("\n******* PurchaseDiagnosis ENDED *******");

        // The DAO is read on whatever thread runs this method. A null or empty list logs a count
        // of 0.
        List<CachedPurchase> allPurchases = cachedPurchaseDao.getPurchases();
        if (allPurchases != null && !allPurchases.isEmpty()) {
            logBuilder.append("\nNumber of DB purchases: ").append(allPurchases.size());
            for (CachedPurchase dbPurchase : allPurchases) {
                logBuilder.append("\ndb purchase: ").append(dbPurchase.toString());
            }
        } else {
            logBuilder.append("\nNumber of DB purchases: ").append("0");
        }
        // The whole report goes out as a single log entry.
        BillingLogger.info(BillingLog.IMPORTANT, logBuilder.toString());

        return refreshResult;
    }

    public Observable connectAndStartDiagnostic(
            final String marker, BillingRepository mBillingRepository, CachedPurchaseDao cachedPurchaseDao) {
        Observable<BillingDataResult> refresh = mBillingRepository.connectAndRefreshNetworkData(marker);
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        // From here on, results are delivered on an io thread, so the mapping below runs there.
        Observable<BillingDataResult> observedRefresh = refresh.observeOn(scheduler);
        BillingCallbackAdapter diagnose = new BillingCallbackAdapter(cachedPurchaseDao);
        return observedRefresh.map(diagnose);
    }
}
