package com.torvania.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.torvania.billing.domain.model.ProductDetailsResult;
import com.torvania.billing.domain.model.PurchaseListResult;
import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.logging.BillingLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Facade for Google Play Billing Library client.
 * <p>
 * This class is responsible for communication with the library client only, all other tasks (like
 * analytics and data persistence) must be done by the client that uses this facade.
 * <p>
 * Calling a method of this class including but not limited to queryPurchases and launchFlow will
 * establish a BillingClient connection as needed i.e. if connection is not already established.
 *
 */
public class BillingClientFacade {

    /**
     * Name for a connection opened on behalf of a single request by getSingleWhenServiceReady.
     * Ending it releases the client only if no other connection remains.
     */
    private static final String CONNECTION_CONNECT_INTERNAL = "CONNECT_INTERNAL";
    /**
     * Public so BillingServiceConnectionListener can end the reconnection it opens under this
     * name.
     */
    public static final String CONNECTION_RECONNECT_INTERNAL = "RECONNECT_INTERNAL";
    private BillingClient mBillingClient;
    private final Context mApplicationContext;
    private final PurchasesUpdatedListener mPurchaseUpdatedListener;
    /**
     * Set while the client's startConnection call is pending, so a second connect only registers its
     * subscriber instead of starting another.
     */
    volatile boolean mIsConnecting = false;
    /**
     * Turns TRUE after a successful setup while at least one connection is active, and FALSE again
     * when the last connection ends. Requests made on an existing connection wait on it.
     */
    private final BehaviorSubject<Boolean> mIsConnectionReady = BehaviorSubject.createDefault(Boolean.FALSE);
    /**
     * Subscribers are grouped by connection name, and one name can hold several. The client is
     * released only when this map becomes empty.
     */
    private final Map<String, List<Emitter>> mActiveConnections = new HashMap<>();

    public BillingClientFacade(Context context, PurchasesUpdatedListener purchaseUpdatedListener) {
        mApplicationContext = context;
        mPurchaseUpdatedListener = purchaseUpdatedListener;
    }

    /**
     * Runs source once the billing service is ready. The branch is chosen when this method is
     * called, not when the returned Single is subscribed.
     */
    private <T> Single getSingleWhenServiceReady(
            SingleOnSubscribe source) {
        if (mActiveConnections.isEmpty() && !mIsConnecting) { // No connection is active and another is not in progress
            // With no connection, this opens a CONNECT_INTERNAL connection just for this request.
            // The source runs after the first connection result that passes readyFilter, and
            // onFinish ends the connection afterwards.
            Observable<BillingResult> connection = connectToService(CONNECTION_CONNECT_INTERNAL);
            Observable<Boolean> connectionOk = connection.map(BillingClientFacade::isResponseOk);
            Observable<Boolean> readyOnly = connectionOk.filter(Boolean.TRUE::equals);
            Single<Boolean> firstReady = readyOnly.firstOrError();
            BooleanResultMapper toSource = new BooleanResultMapper(source, 0);
            Single sourceWhenConnected = firstReady.flatMap(toSource);
            // Ends the internal connection once the request is finished
            BillingCallbackAdapter onFinish = new BillingCallbackAdapter(this);
            return sourceWhenConnected.doFinally(onFinish);
        } else {
        /*
         Using the mIsConnectionReady ensures that the requests made are processed _only_ when
         service connection is ready.
         */
            // This covers an existing or pending connection. Nothing is connected here, so the
            // request waits until mIsConnectionReady turns TRUE.
            Observable<Boolean> readyOnly = mIsConnectionReady.filter(Boolean.TRUE::equals);
            Single<Boolean> firstReady = readyOnly.firstOrError();
            BooleanResultMapper toSource = new BooleanResultMapper(source, 1);
            return firstReady.flatMap(toSource);
        }
    }

    /**
     * Initiates connection to the Play Store backend and returns an observable that emits results of
     * the operation. On finishing does not `complete` as you have to disconnect from the billing
     * service once not needed anymore to release all resources.
     */
    public Observable<BillingResult> connectToService(String connectionName) {
        BillingLogger.info(BillingLog.GENERAL, "Start connection " + connectionName);
        FacadeSubscriber subscriber = new FacadeSubscriber(this, connectionName, 0);
        return Observable.create(subscriber);
    }

    /**
     * The subscriber is registered before connecting so notifyActiveConnections can reach it when
     * setup finishes.
     */
    private void connectToServiceBody(String uniqueConnectionName, ObservableEmitter subscriber) {
        if (mBillingClient == null) {
            initBillingClient();
        }
        addConnection(uniqueConnectionName, subscriber);
        BillingClient billingClient = mBillingClient;
        // When already connected, the subscriber is answered at once with a result whose code is
        // 0, the value isOkResult treats as success, instead of waiting for a setup callback.
        if (billingClient.isReady()) {
            BillingResult.Builder responseBuilder = BillingResult.newBuilder();
            responseBuilder.setResponseCode(0);
            BillingResult responseOk = responseBuilder.build();
            subscriber.onNext(responseOk);
        } else { // Start connection process only if it has not been connected
            // A pending connect notifies every registered subscriber, so only the first caller
            // starts it.
            if (!mIsConnecting) {
                mIsConnecting = true;
                mBillingClient.startConnection(
                        // This listener should handle connection if it fails/disconnects for any reason
                        new BillingServiceConnectionListener(this, uniqueConnectionName));
            }
        }
    }

    /**
     * Builds a new client. This happens lazily because endConnection sets mBillingClient to null
     * after the last connection ends.
     */
    private void initBillingClient() {
        Context context = mApplicationContext;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        BillingClient billingClient = BillingClient.newBuilder(context)
                .setListener(mPurchaseUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        mBillingClient = billingClient;
    }

    /**
     * Delivers a setup result to every subscriber of every connection. mIsConnecting must already
     * be false when this runs.
     */
    final void notifyActiveConnections(BillingResult result) {
        for (Map.Entry<String, List<Emitter>> entry : mActiveConnections.entrySet()) {
            if (entry.getValue() != null) {
                for (Emitter subs : entry.getValue()) {
                    subs.onNext(result);
                }
            }
        }
        // On a nonzero result, each subscriber also completes and all connections are dropped, so
        // the next request starts over with a new connect call.
        if (result.getResponseCode() != 0) {
            for (List<Emitter> subs : mActiveConnections.values()) {
                for (Emitter sub : subs) {
                    sub.onComplete();
                }
            }
            mActiveConnections.clear();
        } else {
            if (!mActiveConnections.isEmpty()) {
                mIsConnectionReady.onNext(Boolean.TRUE);
            } // else this method was called after connection was ended, so ignore it
        }
    }

    /**
     * Client can disconnect from the service explicitly.
     *
     * Not thread safe!
     */
    public void endConnection(String connectionName) {
        BillingLogger.info(BillingLog.GENERAL, "End connection "+connectionName);
        // Removes every subscriber registered under this name at once, however many times the name
        // was added.
        mActiveConnections.remove(connectionName);
        // Only the last connection tears down the client. Resetting mIsConnecting and
        // mIsConnectionReady makes later requests connect again.
        if (mBillingClient != null && mActiveConnections.isEmpty()) {
            mBillingClient.endConnection();
            mBillingClient = null;
            mIsConnecting = false;
            mIsConnectionReady.onNext(Boolean.FALSE);
            BillingLogger.info(BillingLog.GENERAL, "Billing end connection");
        }
    }

    /**
     * A repeated name appends to its existing list rather than replacing it.
     */
    private void addConnection(String connectionName, Emitter subscriber) {
        List<Emitter> list = mActiveConnections.get(connectionName);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(subscriber);
        mActiveConnections.put(connectionName, list);
    }

    /**
     * Starts connection and launches a flow of purchasing the product once connected.
     *
     * @param skuId           Sku id for launching the flow.
     * @param activity        Activity to use for launching flow.
     * @param offerToken      Value set on the billing flow parameters.
     * @param obfuscatedValue Name of the connection, also logged when the flow is launched.
     * @return An observable that emits the billing result of launching the flow, observed on the
     * main thread.
     */
    public Observable<BillingResult> connectToServiceAndLaunchBillingFlow(
            Activity activity, String skuId, String offerToken, String obfuscatedValue) {
        BillingLogger.info(BillingLog.GENERAL, "Launch purchase " + obfuscatedValue);
        Observable<BillingResult> launchResult = connectToService(obfuscatedValue)
                .flatMap(result -> onConnectedLaunchFlow(this, skuId, activity, offerToken, obfuscatedValue, result));
        Observable<BillingResult> withErrorHandler = launchResult
                .doOnError(throwable -> BillingLogger.error(BillingLog.GENERAL, throwable));
        return withErrorHandler.observeOn(AndroidSchedulers.mainThread());
    }

    private ObservableSource<BillingResult> connectAndLaunchFlow(
            String skuId,
            Activity activity,
            String offerToken,
            String obfuscatedValue,
            BillingResult result) {
        // A failed connection result is returned as the flow result without querying product
        // details.
        if (result.getResponseCode() == 0) {
            // Queries the single sku as both inapp and subs, and launches from the combined
            // result.
            Single<ProductDetailsResult> productDetails = queryProductDetailsAsync(Collections.singletonList(skuId));
            ContinuationAdapter launchFlow = new ContinuationAdapter(this, activity, offerToken, obfuscatedValue, 0);
            return productDetails.map(details -> (BillingResult) launchFlow.apply(details)).toObservable();
        } else {
            return Observable.just(result);
        }
    }

    private BillingResult launchFromResult(
            Activity activity,
            String offerToken,
            String obfuscatedValue,
            ProductDetailsResult result) {
        // Launches only on code 0 with a non-null details list. Otherwise the query's own billing
        // result becomes the outcome.
        if (result.getResponseCode() == 0 && result.getProductDetailsList() != null) {
            return launchBillingFlow(activity, offerToken, result.createBillingFlowParams(), obfuscatedValue);
        } else {
            return result.getBillingResult();
        }
    }

    private BillingResult launchBillingFlow(
            Activity activity,
            String offerToken,
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList,
            String marker) {
        BillingLogger.info(BillingLog.GENERAL, "Launch BillingFlow " + marker);
        // An empty list or a null entry throws before the client is called.
        BillingFlowParams boofFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(offerToken)
                .build();
        return mBillingClient.launchBillingFlow(activity, boofFlowParams);
    }

    /**
     * Retrieves the purchase list for the user from both types of the subscriptions and INAPP purchases
     * the purchase record is queried from the server regardless of the connection which may or may not
     * by alive so this method takes care to establish a connection.
     *
     * @return An RxJava Single which notifies callers about the combined purchases of both types
     */
    public Single<PurchaseListResult> queryPurchases() {
        // Both queries are built now, each through its own getSingleWhenServiceReady call, and
        // combined into one result.
        return Single.zip(
                queryPurchases("inapp"),
                queryPurchases("subs"),
                PurchaseListResult::new
        );
    }

    public Single<BillingResult> consumePurchase(final String skuId) {
        BillingLogger.info(BillingLog.GENERAL, "Consuming purchase " + skuId);
        return getSingleWhenServiceReady(
                new FacadeSubscriber(this, skuId, 1));
    }

    public Single<BillingResult> acknowledgePurchase(final String purchaseToken,
                                           String marker) {
        BillingLogger.info(BillingLog.GENERAL, "Acknowledging purchase");
        return getSingleWhenServiceReady(
                emitter -> subscribeAcknowledge(this, purchaseToken, marker, emitter));
    }

    /**
     * Queries the product details of both in-app and subscription products.
     *
     * @param skuList     list of the SKU Ids that requested details for
     * @return A Single emitting the combined {@link ProductDetailsResult}
     */
    public Single<ProductDetailsResult> queryProductDetailsAsync(List<String> skuList) {
        // The same sku list is queried as inapp and as subs, and the two results are merged.
        return Single.zip(
                queryProductDetailsAsync("inapp", skuList),
                queryProductDetailsAsync("subs", skuList),
                ProductDetailsResult::new);
    }

    // Queries the purchases of the given product type
    private Single<PurchaseListResult> queryPurchases(String skuType) {
        BillingLogger.debug(BillingLog.GENERAL, "queryPurchaseHistoryAsync");
        return getSingleWhenServiceReady(
                new FacadeSubscriber(this, skuType, 2));
    }

    private Single<ProductDetailsResult> queryProductDetailsAsync(
            final String productType, final List<String> skuList) {
        BillingLogger.debug(BillingLog.GENERAL, "queryProductDetailsAsync for: " + productType);
        return getSingleWhenServiceReady(
                emitter -> subscribeProductDetails(this, skuList, productType, emitter));
    }

    /**
     * Errors are logged with the marker but still emitted, so the caller always receives the
     * result.
     */
    private static void emitAcknowledgeResult(String marker, SingleEmitter emitter, BillingResult result) {
        BillingLog log = BillingLog.GENERAL;
        BillingLogger.info(log, "acknowledgePurchase response");
        if (result.getResponseCode() != 0) {
            BillingLogger.error(log, "Acknowledge error: " + marker, result);
        }
        emitter.onSuccess(result);
    }

    private void acknowledgePurchaseBody(String purchaseToken, String marker, SingleEmitter emitter) {
        // This throws while the request runs, after the service is ready, not when
        // acknowledgePurchase is called.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        mBillingClient.acknowledgePurchase(params, result -> onAcknowledgeResult(marker, emitter, result));
    }

    private static void emitConsumeResult(SingleEmitter emitter, BillingResult result, String purchaseToken) {
        BillingLogger.info(BillingLog.GENERAL, "consumeAsync response", result);
        emitter.onSuccess(result);
    }

    private void consumePurchaseBody(String purchaseToken, SingleEmitter emitter) {
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        mBillingClient.consumeAsync(params, new FacadeDelegate(emitter));
    }

    /**
     * The ready value is ignored. Its arrival only triggers subscribing to source.
     */
    private static SingleSource sourceAfterConnect(SingleOnSubscribe source, Boolean ready) {
        Objects.requireNonNull(source, "source is null");
        return Single.create(source);
    }

    private static Boolean isOkResult(BillingResult result) {
        return result.getResponseCode() == 0;
    }

    private static SingleSource sourceWhenReady(SingleOnSubscribe source, Boolean ready) {
        Objects.requireNonNull(source, "source is null");
        return Single.create(source);
    }

    private void endInternalConnection() {
        endConnection(CONNECTION_CONNECT_INTERNAL);
    }

    /**
     * Always emits exactly one ProductDetailsResult; only the code and the logging differ.
     */
    private static void emitProductDetailsResult(SingleEmitter emitter, BillingResult result, QueryProductDetailsResult details) {
        int responseCode = result.getResponseCode();
        if (responseCode != 0) {
            // Code 4 is logged as an error. Every other failure code is passed through unlogged.
            if (responseCode != 4) {
                List detailsList = details.getProductDetailsList();
                ProductDetailsResult detailsResult = new ProductDetailsResult(result, detailsList);
                emitter.onSuccess(detailsResult);
                return;
            }
            BillingLogger.error(BillingLog.GENERAL, "Product details unavailable: " + details, result);
            List detailsList = details.getProductDetailsList();
            ProductDetailsResult detailsResult = new ProductDetailsResult(result, detailsList);
            emitter.onSuccess(detailsResult);
            return;
        }
        // A success with an empty list is rewritten as code 4 "No items available". For example,
        // code 0 with zero details reaches the caller as code 4 with the empty list.
        List detailsList = details.getProductDetailsList();
        if (!detailsList.isEmpty()) {
            ProductDetailsResult detailsResult = new ProductDetailsResult(result, detailsList);
            emitter.onSuccess(detailsResult);
            return;
        }
        BillingLogger.error(BillingLog.GENERAL, "No items available: " + details, result);
        BillingResult.Builder responseBuilder = BillingResult.newBuilder();
        responseBuilder.setResponseCode(4);
        responseBuilder.setDebugMessage("No items available");
        BillingResult noItems = responseBuilder.build();
        ProductDetailsResult detailsResult = new ProductDetailsResult(noItems, detailsList);
        emitter.onSuccess(detailsResult);
    }

    private void queryProductDetailsBody(List skuList, String productType, SingleEmitter emitter) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // A null id or a null type throws before any query is sent.
        for (String productId : (List<String>) skuList) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build());
        }
        // An empty sku list or products of two types throw here.
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        mBillingClient.queryProductDetailsAsync(params, new FacadeDelegate(emitter));
    }

    private void queryPurchasesBody(String skuType, SingleEmitter emitter) {
        if (skuType == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(skuType).build(),
                new FacadeDelegate(emitter));
    }

    private static void emitPurchaseListResult(SingleEmitter emitter, BillingResult result, List purchases) {
        BillingLogger.debug(BillingLog.GENERAL, "Found purchases: " + purchases.size());
        PurchaseListResult purchaseListResult = new PurchaseListResult(result, purchases);
        emitter.onSuccess(purchaseListResult);
    }

    /**
     * These static entry points let callback adapters outside this class reach the private bodies
     * and emitters.
     */
    public static void onPurchasesResult(SingleEmitter emitter, BillingResult result, List purchases) {
        emitPurchaseListResult(emitter, result, purchases);
    }

    public static ObservableSource<BillingResult> onConnectedLaunchFlow(BillingClientFacade facade, String skuId, Activity activity,
            String offerToken, String obfuscatedValue, BillingResult result) {
        return facade.connectAndLaunchFlow(skuId, activity, offerToken, obfuscatedValue, result);
    }

    public static void onConsumeResult(String purchaseToken, SingleEmitter emitter, BillingResult result) {
        emitConsumeResult(emitter, result, purchaseToken);
    }

    public static void subscribeAcknowledge(BillingClientFacade facade, String purchaseToken, String marker,
            SingleEmitter emitter) {
        facade.acknowledgePurchaseBody(purchaseToken, marker, emitter);
    }

    public static Boolean isResponseOk(BillingResult result) {
        return isOkResult(result);
    }

    public static void subscribeQueryPurchases(BillingClientFacade facade, String skuType, SingleEmitter emitter) {
        facade.queryPurchasesBody(skuType, emitter);
    }

    public static void onAcknowledgeResult(String marker, SingleEmitter emitter, BillingResult result) {
        emitAcknowledgeResult(marker, emitter, result);
    }

    public static void subscribeConnection(BillingClientFacade facade, String uniqueConnectionName,
            ObservableEmitter subscriber) {
        facade.connectToServiceBody(uniqueConnectionName, subscriber);
    }

    public static void disposeInternalConnection(BillingClientFacade facade) {
        facade.endInternalConnection();
    }

    public static void onProductDetailsResult(SingleEmitter emitter, BillingResult result, QueryProductDetailsResult details) {
        emitProductDetailsResult(emitter, result, details);
    }

    public static SingleSource createSourceAfterConnect(SingleOnSubscribe source, Boolean ready) {
        return sourceAfterConnect(source, ready);
    }

    public static void subscribeProductDetails(BillingClientFacade facade, List skuList, String productType,
            SingleEmitter emitter) {
        facade.queryProductDetailsBody(skuList, productType, emitter);
    }

    public static void subscribeConsume(BillingClientFacade facade, String purchaseToken, SingleEmitter emitter) {
        facade.consumePurchaseBody(purchaseToken, emitter);
    }

    public static SingleSource createSourceWhenReady(SingleOnSubscribe source, Boolean ready) {
        return sourceWhenReady(source, ready);
    }

    public static BillingResult onProductDetailsLaunchFlow(BillingClientFacade facade, Activity activity,
            String offerToken, String obfuscatedValue, ProductDetailsResult result) {
        return facade.launchFromResult(activity, offerToken, obfuscatedValue, result);
    }

}
