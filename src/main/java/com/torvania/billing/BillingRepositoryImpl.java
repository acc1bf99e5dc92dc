/*
 * Coordinates the billing client, a local cache of purchases and product details, and a cloud
 * verification service. Purchases from a flow update or a purchase query are checked locally
 * against the public key and written to the cache. The cached list is then read back, and each
 * purchase in it is verified with the cloud service, which decides whether its row is updated,
 * acknowledged or deleted. Results of a launched flow reach the caller through a subject that
 * connectAndLaunchBillingFlow replaces on each call and that the purchase-update path pushes into.
 * Cache work runs on the io scheduler, and verification of a list starts on the main thread.
 */
package com.torvania.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Purchase.PurchaseState;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.torvania.billing.domain.database.BillingDatabaseConverters;
import com.torvania.billing.domain.database.dao.CachedProductDetailsDao;
import com.torvania.billing.domain.database.dao.CachedPurchaseDao;
import com.torvania.billing.domain.database.entity.CachedProductDetails;
import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.billing.domain.model.BillingDataResult;
import com.torvania.billing.domain.model.BillingPurchaseResult;
import com.torvania.billing.domain.model.ProcessedPurchase;
import com.torvania.billing.domain.model.ProductDetailsResult;
import com.torvania.billing.domain.model.PurchaseListResult;
import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.logging.BillingLogger;
import com.torvania.billing.security.BillingSecurityUtils;
import com.torvania.cloudfunctions.verifypurchase.CloudFunctionsClient;
import com.torvania.cloudfunctions.verifypurchase.model.CloudPurchaseResult;
import com.torvania.cloudfunctions.verifypurchase.model.CloudPurchaseState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class BillingRepositoryImpl implements PurchasesUpdatedListener, BillingRepository {

    private final List<String> mProductIds;
    /**
     * Passed as given to BillingSecurityUtils.validatePurchase for every local purchase check.
     */
    private final String mEncryptedPublicKeyPublicKey;
    private final CloudFunctionsClient mCloudFunctionsClient;
    private final CachedPurchaseDao mCachedPurchaseDao;
    private final CachedProductDetailsDao mCachedProductDetailsDao;
    private final BillingClientFacade mBillingClientFacade;
    /**
     * Replaced on every launch and written from both the io and main threads, hence volatile. It
     * starts null, so connectAndLaunchBillingFlow must have run before the purchase-update path
     * pushes into it.
     */
    private volatile Subject<Object> mPurchaseResult;
    /**
     * This and the next two streams are set once by initDatabaseCalls, and the getters return them
     * unchanged.
     */
    private Observable mProductDetails;
    private Observable mPurchases;
    private Observable mActivePurchases;

    public BillingRepositoryImpl(
            Context context,
            List<String> productIds,
            String encryptedPublicKey,
            CloudFunctionsClient cloudFunctionsClient,
            CachedPurchaseDao cachedPurchaseDao,
            CachedProductDetailsDao cachedProductDetailsDao
    ) {
        // An unmodifiable view rather than a copy. It is only read when product details are
        // queried.
        mProductIds = Collections.unmodifiableList(productIds);
        mEncryptedPublicKeyPublicKey = encryptedPublicKey;
        mCloudFunctionsClient = cloudFunctionsClient;
        mCachedPurchaseDao = cachedPurchaseDao;
        mCachedProductDetailsDao = cachedProductDetailsDao;
        // The facade receives this object as its PurchasesUpdatedListener, so purchase results
        // from launched flows come back through onPurchasesUpdated.
        mBillingClientFacade = new BillingClientFacade(context, this);

        // Runs last so the getters return non-null streams as soon as construction ends.
        initDatabaseCalls();
    }

    @Override
    public Observable connectAndLaunchBillingFlow(
            Activity activity,
            String productId,
            String previousOrActivePurchaseToken,
            String isUpgrade
    ) {
        // A PublishSubject replays nothing, so the caller sees only results pushed after it
        // subscribes. Subscribers of an earlier subject get nothing from this flow.
        mPurchaseResult = PublishSubject.create();

        // The flow is subscribed here rather than by the caller, so it launches even if nobody
        // subscribes to the returned subject. Its errors are logged and never reach that subject.
        Observable<?> billingFlow = mBillingClientFacade.connectToServiceAndLaunchBillingFlow(
                activity,
                productId,
                previousOrActivePurchaseToken,
                isUpgrade
        );
        // forward every flow result to the purchase result subject
        billingFlow
                .doOnNext(mPurchaseResult::onNext)
                .doOnError(throwable -> BillingLogger.error(BillingLog.GENERAL, throwable))
                .subscribe();

        return mPurchaseResult;
    }

    @Override
    public Observable connectAndRefreshNetworkData(String caller) {
        Observable<BillingResult> connection = connectToService(caller);
        // flatMap starts one refresh for each connection result emitted.
        return connection
                .flatMap(billingResult -> {
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        // zip waits for one result from the product-details query and one from the
                        // purchase query. If either fails, the refresh fails.
                        return Observable.zip(
                                queryProductDetailsAsyncAndCacheResult().toObservable(),
                                queryAndCachePurchases().toObservable(),
                                BillingDataResult::new
                        );
                    }
                    // When the connection is not OK, no query runs. The connection result is
                    // passed in both result slots and tagged CONNECTION.
                    BillingDataResult result = new BillingDataResult(
                            billingResult, BillingDataResult.BillingRequest.CONNECTION, billingResult);
                    return Observable.just(result);
                });
    }

    @Override
    public Observable connectToService(String caller) {
        return mBillingClientFacade.connectToService(caller);
    }

    @Override
    public Single consumePurchase(String purchaseToken) {
        Single<BillingResult> single = mBillingClientFacade.consumePurchase(purchaseToken);
        return single
                .observeOn(Schedulers.io())
                .doOnSuccess(result -> {
                    // The cached row is removed only after the billing client confirms consumption
                    // with OK. Any other response leaves the cache untouched.
                    if (result.getResponseCode() == BillingResponseCode.OK) {
                        mCachedPurchaseDao.delete(purchaseToken);
                        queryAndCachePurchases();
                    }
                })
                .doOnError(Throwable::printStackTrace);
    }

    @Override
    public void endConnection(String caller) {
        mBillingClientFacade.endConnection(caller);
    }

    @Override
    public Observable getActivePurchasesObservable() {
        return mActivePurchases;
    }

    @Override
    public Observable getProductDetailsObservable() {
        return mProductDetails;
    }

    @Override
    public Observable getPurchasesObservable() {
        return mPurchases;
    }

    /**
     * Database work runs on io, and purchase verification is started on the main thread. The
     * subject carries BillingResults: a non-OK total result is pushed twice, first from doOnSuccess,
     * then from the subscriber.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        BillingLogger.info(BillingLog.GENERAL, "onPurchasesUpdated response", billingResult);
        Single<BillingPurchaseResult> single = Single.just(billingResult.getResponseCode())
                .observeOn(Schedulers.io())
                .map(result -> handlePurchasesUpdateResult(
                        purchases,
                        billingResult,
                        result
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::processPurchases)
                .doOnSuccess(purchaseResult -> {
                    if (purchaseResult.getResponseCode() != BillingResponseCode.OK) {
                        mPurchaseResult.onNext(purchaseResult.getBillingResult());
                    }
                })
                .doOnError(Throwable::printStackTrace);

        // Every total result is pushed here, OK included. An OK update therefore reaches the
        // subject exactly once, and a non-OK one twice.
        single.subscribe(purchaseResult -> mPurchaseResult.onNext(purchaseResult.getBillingResult()));
    }

    /**
     * Runs on io. It reacts to the response code, caches valid purchases on OK, and returns the
     * list to verify next. In every other case it returns an empty list, which processPurchases
     * turns into an OK total with no purchases. Example: for ERROR, ERROR is pushed here, and
     * onPurchasesUpdated then pushes that OK total as well.
     */
    private List<CachedPurchase> handlePurchasesUpdateResult(
            List<Purchase> purchases,
            BillingResult responseCode,
            int result
    ) {
        List<CachedPurchase> updated = new ArrayList<>();
        switch (result) {
            // No result is pushed to the subject for this code. The reconnect is subscribed here
            // and not awaited.
            case BillingResponseCode.SERVICE_DISCONNECTED:
                // reconnect, refresh the data and close the connection again
                connectAndRefreshNetworkData("RECONNECT_INTERNAL")
                        .doOnNext(dataResult -> endConnection("RECONNECT_INTERNAL"))
                        .subscribe();
                break;
            case BillingResponseCode.OK:
                // An OK response with a null list is only logged. The empty list returned means
                // nothing is verified.
                if (purchases != null) {
                    // Purchases that fail the local check are dropped before caching.
                    List<Purchase> validPurchases = getInternallyValidatedPurchases(purchases);
                    // The cached product details are handed to the converter together with the
                    // valid purchases.
                    List<CachedProductDetails> allProductDetails = mCachedProductDetailsDao.getAllProductDetails();
                    List<CachedPurchase> cachedPurchases =
                            BillingDatabaseConverters.toCachedPurchaseList(validPurchases, allProductDetails);
                    CachedPurchase[] inserted = cachedPurchases.toArray(new CachedPurchase[0]);

                    mCachedPurchaseDao.insertOrUpdate(inserted);
                    // The returned list is read back from the cache, not built from this update,
                    // so every purchase it holds is verified again.
                    updated = mCachedPurchaseDao.getPurchases();
                } else {
                    BillingLogger.error(BillingLog.GENERAL,
                            "Purchases updated, but purchase list is empty.");
                }
                break;
            // DEVELOPER_ERROR, ERROR and ITEM_ALREADY_OWNED are logged and pushed right away.
            // onPurchasesUpdated later pushes its own total result too.
            case BillingResponseCode.DEVELOPER_ERROR:
                BillingLogger.error(BillingLog.GENERAL,
                        "Purchase update error.", responseCode);
                mPurchaseResult.onNext(responseCode);
                break;
            case BillingResponseCode.ERROR:
                BillingLogger.error(BillingLog.GENERAL,
                        "Purchase update error.", responseCode);
                mPurchaseResult.onNext(responseCode);
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                queryAndCachePurchases();
                BillingLogger.error(BillingLog.GENERAL,
                        "Purchase update error.", responseCode);
                mPurchaseResult.onNext(responseCode);
                break;
            // Any other code, for example USER_CANCELED, is pushed without logging.
            default:
                mPurchaseResult.onNext(responseCode);
                break;
        }

        return updated;
    }

    @Override
    public Observable runDiagnostics(String caller) {
        // Each call builds its own handler, so no diagnostic state is kept between runs.
        return new BillingDiagnosticHandler()
                .connectAndStartDiagnostic(caller, this, mCachedPurchaseDao);
    }

    /**
     * Sets up the observables backed by the cached product details and purchases.
     */
    private void initDatabaseCalls() {
        mProductDetails = mCachedProductDetailsDao.observeAllProductDetails();
        mPurchases = mCachedPurchaseDao.observePurchases();
        mActivePurchases = mCachedPurchaseDao.observeActivePurchases();
    }

    private List<Purchase> getInternallyValidatedPurchases(List<Purchase> purchases) {
        // keeps only the purchases that pass local validation
        ArrayList<Purchase> validPurchases = new ArrayList<>();
        // Input order is kept. A rejected purchase is logged by order id and left out, so it is
        // never cached.
        for (Purchase purchase : purchases) {
            if (BillingSecurityUtils.validatePurchase(purchase, mEncryptedPublicKeyPublicKey)) {
                validPurchases.add(purchase);
            } else {
                BillingLogger.error(BillingLog.SECURITY, "Cannot validate purchase: " + purchase.getOrderId());
            }
        }

        return validPurchases;
    }

    private Single<BillingPurchaseResult> processPurchases(List<CachedPurchase> purchases) {

        // flatMap subscribes to all verifications at once, so processedPurchases arrives in
        // completion order, not input order. An empty input gives an OK total with an empty list.
        // An error from any single verification fails the whole Single.
        Single<BillingPurchaseResult> hack = Observable.fromIterable(purchases)
                .flatMap(purchase -> processSinglePurchase(purchase).toObservable())
                .toList()
                .map(processedPurchases -> {
                    // Starts at OK and is overwritten by each failing purchase in list order.
                    // Example: failures ERROR "x" then SERVICE_UNAVAILABLE "y" give
                    // SERVICE_UNAVAILABLE with message "y".
                    BillingResult.Builder totalResult = BillingResult.newBuilder();
                    totalResult.setResponseCode(BillingResponseCode.OK);
                    for (ProcessedPurchase purchase : processedPurchases) {
                        if (purchase.getResponseCode() != BillingResponseCode.OK) {
                            // the last failing purchase determines the total result
                            totalResult.setResponseCode(purchase.getResponseCode());
                            totalResult.setDebugMessage(purchase.getBillingResult().getDebugMessage());
                        }
                    }

                    return new BillingPurchaseResult(totalResult.build(), processedPurchases);
                });

        return hack;
    }

    /**
     * Asks the cloud service for the server-side state of one cached purchase, using its product
     * id, token and subscription flag, and reconciles the cache with that state. The
     * CachedPurchase object is changed in place before it is written or wrapped.
     */
    private Single<ProcessedPurchase> processSinglePurchase(CachedPurchase currentPurchase) {

        Single<CloudPurchaseResult> purchaseState = mCloudFunctionsClient.getPurchaseState(
                currentPurchase.getProductId(),
                currentPurchase.getToken(),
                currentPurchase.isSubscription()
        );
        return purchaseState
                .observeOn(Schedulers.io())
                .<ProcessedPurchase>flatMap(cloudPurchaseResult -> {

                    switch (cloudPurchaseResult.getCloudPurchaseState()) {
                        case ACKNOWLEDGED:
                            // The row is written only when a local field differs from the
                            // acknowledged server state, so a purchase that already matches causes
                            // no database write.
                            if (currentPurchase.getPurchaseState() != PurchaseState.PURCHASED
                                || !currentPurchase.isAcknowledged()
                                || !currentPurchase.isVerified()) {
                                // bring the cached purchase in line with the server state
                                currentPurchase.setVerified(true);
                                currentPurchase.setPurchaseState(PurchaseState.PURCHASED);
                                currentPurchase.setAcknowledged(true);
                                mCachedPurchaseDao.insertOrUpdate(currentPurchase);
                            }

                            ProcessedPurchase processed =
                                    new ProcessedPurchase(CloudPurchaseState.ACKNOWLEDGED, currentPurchase);
                            return Single.just(processed);

                        // Nothing is written until the acknowledgement answers. The purchased and
                        // verified flags set here are stored together with the acknowledged flag
                        // in both branches.
                        case PURCHASED_NOT_ACKNOWLEDGED:
                            currentPurchase.setPurchaseState(PurchaseState.PURCHASED);
                            currentPurchase.setVerified(true);
                            Single<BillingResult> acknowledge = mBillingClientFacade
                                    .acknowledgePurchase(currentPurchase.getToken(), currentPurchase.getOrderId());
                            return acknowledge
                                    .observeOn(Schedulers.io())
                                    .map(billingResult -> {
                                        // On OK the purchase is reported as ACKNOWLEDGED.
                                        // Otherwise the row is still stored as purchased and
                                        // verified but unacknowledged, and the billing result is
                                        // carried so processPurchases can report it as the total.
                                        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                            currentPurchase.setAcknowledged(true);
                                            mCachedPurchaseDao.insertOrUpdate(currentPurchase);
                                            return new ProcessedPurchase(CloudPurchaseState.ACKNOWLEDGED, currentPurchase);
                                        } else {
                                            currentPurchase.setAcknowledged(false);
                                            mCachedPurchaseDao.insertOrUpdate(currentPurchase);
                                            return new ProcessedPurchase(
                                                    billingResult, CloudPurchaseState.PURCHASED_NOT_ACKNOWLEDGED, currentPurchase);
                                        }
                                    });

                        // A pending purchase stays cached, marked verified and in the PENDING
                        // state.
                        case PENDING:
                            currentPurchase.setVerified(true);
                            currentPurchase.setPurchaseState(PurchaseState.PENDING);
                            mCachedPurchaseDao.insertOrUpdate(currentPurchase);
                            processed = new ProcessedPurchase(CloudPurchaseState.PENDING, currentPurchase);
                            return Single.just(processed);

                        // These four server states delete the cached row by token. The returned
                        // result still carries the state and the in-memory purchase.
                        case CANCELED:
                        case ITEM_NOT_FOUND:
                        case CONSUMED:
                        case PAUSED:
                            BillingLogger.logDeletedPurchase(cloudPurchaseResult.getCloudPurchaseState(), currentPurchase);
                            mCachedPurchaseDao.delete(currentPurchase.getToken());
                            processed =
                                    new ProcessedPurchase(cloudPurchaseResult.getCloudPurchaseState(), currentPurchase);
                            return Single.just(processed);

                        // Any other state leaves the cache as it is and reports ERROR with "Verify
                        // purchase error", which makes the total result of processPurchases a
                        // failure.
                        default:
                            BillingLogger.warn(BillingLog.GENERAL,
                                    "Process purchase error: " + (cloudPurchaseResult.getException() != null ? cloudPurchaseResult.getException().toString() : "null"));
                            BillingResult.Builder billingResultBuilder = BillingResult.newBuilder();
                            billingResultBuilder.setResponseCode(BillingResponseCode.ERROR);
                            billingResultBuilder.setDebugMessage("Verify purchase error");
                            processed = new ProcessedPurchase(
                                    billingResultBuilder.build(),
                                    cloudPurchaseResult.getCloudPurchaseState(),
                                    currentPurchase);
                            return Single.just(processed);
                    }
                })
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Queries the billing client, caches on io, then verifies the cached list starting on the main
     * thread. After caching, this follows the same path that flow updates take.
     */
    private Single<BillingPurchaseResult> queryAndCachePurchases() {

        BillingLogger.debug(BillingLog.GENERAL, "Query and cache purchases");

        Single<PurchaseListResult> single = mBillingClientFacade.queryPurchases();

        return single
                .observeOn(Schedulers.io())
                .map(this::cachePurchaseListResult)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::processPurchases)
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Product details are queried only for the ids given to the constructor. The result is emitted
     * unchanged after caching.
     */
    private Single<ProductDetailsResult> queryProductDetailsAsyncAndCacheResult() {

        Single<ProductDetailsResult> querySingle = mBillingClientFacade.queryProductDetailsAsync(mProductIds);

        return querySingle
                .observeOn(Schedulers.io())
                .doOnSuccess(this::cacheProductDetailsResult)
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Runs on io. Error codes are logged but do not stop the method. A null purchase list skips
     * the write, yet the cached purchases are returned either way, so they are verified again even
     * when the query failed.
     */
    private List<CachedPurchase> cachePurchaseListResult(PurchaseListResult purchaseResult) {
        if (Arrays.asList(
                BillingResponseCode.DEVELOPER_ERROR, BillingResponseCode.ERROR).contains(purchaseResult.getBillingResult().getResponseCode())) {
            BillingLogger.error(BillingLog.GENERAL, "queryPurchases error", purchaseResult.getBillingResult());
        }

        if (purchaseResult.getPurchases() != null) {
            List<Purchase> validPurchases = getInternallyValidatedPurchases(purchaseResult.getPurchases());
            List<CachedProductDetails> allProductDetails = mCachedProductDetailsDao.getAllProductDetails();
            List<CachedPurchase> cachedPurchases =
                    BillingDatabaseConverters.toCachedPurchaseList(validPurchases, allProductDetails);
            CachedPurchase[] inserted = cachedPurchases.toArray(new CachedPurchase[0]);

            // Uses insertIfNotExists, whereas the purchase-update path uses insertOrUpdate.
            mCachedPurchaseDao.insertIfNotExists(inserted);
        }

        return mCachedPurchaseDao.getPurchases();
    }

    private void cacheProductDetailsResult(ProductDetailsResult result) {
        // Only an OK result replaces the cached table, so a failed query keeps the previous
        // product details instead of clearing them.
        if (result.getResponseCode() == BillingResponseCode.OK) {
            mCachedProductDetailsDao.deleteAllInsertAll(result.getProductDetailsList());
        }
    }
}
