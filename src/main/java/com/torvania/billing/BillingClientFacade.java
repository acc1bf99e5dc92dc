package com.torvania.billing;

import app.callbacks.FunctionAdapter;
import app.callbacks.MultiHandler;
import app.callbacks.SignInSuccessListener;
import app.callbacks.TaskCallback;
import app.callbacks.TimelineUpdateRequest;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import b1.r_2;

import reactive.operators.t_2;
import reactive.operators.u_2;

import com.torvania.billing.domain.model.ProductDetailsResult;
import com.torvania.billing.domain.model.PurchaseListResult;
import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.logging.BillingLogger;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import r3.b0_2;
import r3.n_2;
import r3.p;
import r3.q_2;

import t6.j_2;
import t6.k_2;
import t6.l_2;
import t6.o_2;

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
    private r3.a_2 mBillingClient;
    private final Context mApplicationContext;
    private final r3.n_2 mPurchaseUpdatedListener;
    /**
     * Set while the client's connect call (f) is pending, so a second connect only registers its
     * subscriber instead of starting another.
     */
    volatile boolean mIsConnecting = false;
    /**
     * Turns TRUE after a successful setup while at least one connection is active, and FALSE again
     * when the last connection ends. Requests made on an existing connection wait on it.
     */
    private final j7.b_2 mIsConnectionReady = new j7.b_2(Boolean.FALSE);
    /**
     * Subscribers are grouped by connection name, and one name can hold several. The client is
     * released only when this map becomes empty.
     */
    private final Map<String, List<t6.a_2>> mActiveConnections = new HashMap<>();

    public BillingClientFacade(Context context, r3.n_2 purchaseUpdatedListener) {
        mApplicationContext = context;
        mPurchaseUpdatedListener = purchaseUpdatedListener;
    }

    /**
     * Runs source once the billing service is ready. The branch is chosen when this method is
     * called, not when the returned Single is subscribed.
     */
    private <T> k_2 getSingleWhenServiceReady(
            t6.n_2 source) {
        if (mActiveConnections.isEmpty() && !mIsConnecting) { // No connection is active and another is not in progress
            // With no connection, this opens a CONNECT_INTERNAL connection just for this request.
            // The source runs after the first connection result that passes readyFilter, and
            // onFinish ends the connection afterwards.
            t6.c_2 connection = connectToService(CONNECTION_CONNECT_INTERNAL);
            FunctionAdapter isOkMapper = new FunctionAdapter(17);
            u_2 connectionOk = new u_2(connection, isOkMapper, 0);
            FunctionAdapter readyFilter = new FunctionAdapter(18);
            c7.n_2 readyOnly = new c7.n_2(connectionOk, readyFilter, 0);
            c7.k_2 firstReady = new c7.k_2(readyOnly);
            BooleanResultMapper toSource = new BooleanResultMapper(source, 0);
            d7.f_2 sourceWhenConnected = new d7.f_2(firstReady, toSource, 0);
            // Ends the internal connection once the request is finished
            BillingCallbackAdapter onFinish = new BillingCallbackAdapter(this);
            return new d7.d_2(0, sourceWhenConnected, onFinish);
        } else {
        /*
         Using the mIsConnectionReady ensures that the requests made are processed _only_ when
         service connection is ready.
         */
            FunctionAdapter readyFilter = new FunctionAdapter(18);
            // This covers an existing or pending connection. Nothing is connected here, so the
            // request waits until mIsConnectionReady turns TRUE.
            c7.n_2 readyOnly = new c7.n_2(mIsConnectionReady, readyFilter, 0);
            c7.k_2 firstReady = new c7.k_2(readyOnly);
            BooleanResultMapper toSource = new BooleanResultMapper(source, 1);
            return new d7.f_2(firstReady, toSource, 0);
        }
    }

    /**
     * Initiates connection to the Play Store backend and returns an observable that emits results of
     * the operation. On finishing does not `complete` as you have to disconnect from the billing
     * service once not needed anymore to release all resources.
     */
    public t6.c_2 connectToService(String connectionName) {
        BillingLogger.info(BillingLog.GENERAL, "Start connection " + connectionName);
        FacadeSubscriber subscriber = new FacadeSubscriber(this, connectionName, 0);
        return new c7.f_2(subscriber, 0);
    }

    /**
     * The subscriber is registered before connecting so notifyActiveConnections can reach it when
     * setup finishes.
     */
    private void connectToServiceBody(String uniqueConnectionName, t6.d_2 subscriber) {
        if (mBillingClient == null) {
            initBillingClient();
        }
        addConnection(uniqueConnectionName, subscriber);
        r3.b_2 billingClient = (r3.b_2) mBillingClient;
        // When already connected, the subscriber is answered at once with a result whose field a
        // is 0, the value isOkResult treats as success, instead of waiting for a setup callback.
        if (billingClient.z()) {
            r3.f_2 responseBuilder = r3.g_2.a();
            responseBuilder.a = 0;
            r3.g_2 responseOk = responseBuilder.a();
            ((c7.e_2) subscriber).d(responseOk);
        } else { // Start connection process only if it has not been connected
            // A pending connect notifies every registered subscriber, so only the first caller
            // starts it.
            if (!mIsConnecting) {
                mIsConnecting = true;
                mBillingClient.f(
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
        b1.f_2 builder = new b1.f_2(context);
        builder.a = new g1.n_2(17);
        builder.c = mPurchaseUpdatedListener;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if ((n_2) builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if ((g1.n_2) builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        r3.b_2 billingClient;
        if ((n_2) builder.c != null) {
            g1.n_2 pendingPurchasesParams = (g1.n_2) builder.a;
            n_2 listener = (n_2) builder.c;
            billingClient = builder.a()
                    ? new b0_2(pendingPurchasesParams, context, listener, builder)
                    : new r3.b_2(pendingPurchasesParams, context, listener, builder);
        } else {
            g1.n_2 pendingPurchasesParams = (g1.n_2) builder.a;
            billingClient = builder.a()
                    ? new b0_2(pendingPurchasesParams, context, builder)
                    : new r3.b_2(pendingPurchasesParams, context, builder);
        }
        mBillingClient = billingClient;
    }

    /**
     * Delivers a setup result to every subscriber of every connection. mIsConnecting must already
     * be false when this runs.
     */
    final void notifyActiveConnections(r3.g_2 result) {
        for (Map.Entry<String, List<t6.a_2>> entry : mActiveConnections.entrySet()) {
            if (entry.getValue() != null) {
                for (t6.a_2 subs : entry.getValue()) {
                    ((c7.e_2) subs).d(result);
                }
            }
        }
        // On a nonzero result, each subscriber also gets b() and all connections are dropped, so
        // the next request starts over with a new connect call.
        if (result.a != 0) {
            for (List<t6.a_2> subs : mActiveConnections.values()) {
                for (t6.a_2 sub : subs) {
                    ((c7.e_2) sub).b();
                }
            }
            mActiveConnections.clear();
        } else {
            if (!mActiveConnections.isEmpty()) {
                mIsConnectionReady.d(Boolean.TRUE);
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
            mBillingClient.c();
            mBillingClient = null;
            mIsConnecting = false;
            mIsConnectionReady.d(Boolean.FALSE);
            BillingLogger.info(BillingLog.GENERAL, "Billing end connection");
        }
    }

    /**
     * A repeated name appends to its existing list rather than replacing it.
     */
    private void addConnection(String connectionName, t6.a_2 subscriber) {
        List<t6.a_2> list = mActiveConnections.get(connectionName);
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
    public t6.c_2 connectToServiceAndLaunchBillingFlow(
            Activity activity, String skuId, String offerToken, String obfuscatedValue) {
        BillingLogger.info(BillingLog.GENERAL, "Launch purchase " + obfuscatedValue);
        t6.c_2 launchResult = connectToService(obfuscatedValue)
                .e(new SignInSuccessListener(this, skuId, activity, offerToken, obfuscatedValue));
        com.google.firebase.crashlytics.internal.send.a_2 onError =
                new com.google.firebase.crashlytics.internal.send.a_2(11);
        c7.h_2 withErrorHandler = new c7.h_2(launchResult, y6.b_2.c, onError);
        j_2 mainThread = s6.b_2.a();
        return new u_2(withErrorHandler, mainThread, 1);
    }

    private t6.f_2 connectAndLaunchFlow(
            String skuId,
            Activity activity,
            String offerToken,
            String obfuscatedValue,
            r3.g_2 result) {
        // A failed connection result is returned as the flow result without querying product
        // details.
        if (result.a == 0) {
            // Queries the single sku as both inapp and subs, and launches from the combined
            // result.
            k_2 productDetails = queryProductDetailsAsync(Collections.singletonList(skuId));
            ContinuationAdapter launchFlow = new ContinuationAdapter(this, activity, offerToken, obfuscatedValue, 0);
            return new d7.f_2(productDetails, launchFlow, 1).e();
        } else {
            return new t_2(result);
        }
    }

    private r3.g_2 launchFromResult(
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

    private r3.g_2 launchBillingFlow(
            Activity activity,
            String offerToken,
            List<r3.d_2> productDetailsParamsList,
            String marker) {
        BillingLogger.info(BillingLog.GENERAL, "Launch BillingFlow " + marker);
        // The list is copied before validation. An empty list or a null entry throws before the
        // client is called.
        ArrayList<r3.d_2> paramsList = new ArrayList<>(productDetailsParamsList);
        boolean empty = paramsList.isEmpty();
        if (empty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        for (r3.d_2 params : paramsList) {
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }
        r3.e_2 boofFlowParams = new r3.e_2();
        // True only when the first product's JSON has a non-empty packageName.
        boofFlowParams.a = !empty && !paramsList.get(0).a.b.optString("packageName").isEmpty();
        boofFlowParams.b = offerToken;
        boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
        boolean noExternalTransaction = TextUtils.isEmpty(null);
        if (hasOldPurchase && !noExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        boofFlowParams.c = new g1.n_2(16);
        boofFlowParams.e = new ArrayList<>();
        boofFlowParams.d = zzbw.zzj(paramsList);
        return mBillingClient.d(activity, boofFlowParams);
    }

    /**
     * Retrieves the purchase list for the user from both types of the subscriptions and INAPP purchases
     * the purchase record is queried from the server regardless of the connection which may or may not
     * by alive so this method takes care to establish a connection.
     *
     * @return An RxJava Single which notifies callers about the combined purchases of both types
     */
    public k_2 queryPurchases() {
        // Both queries are built now, each through its own getSingleWhenServiceReady call, and
        // combined by FunctionAdapter(16).
        return k_2.f(
                queryPurchases("inapp"),
                queryPurchases("subs"),
                new FunctionAdapter(16)
        );
    }

    public k_2 consumePurchase(final String skuId) {
        BillingLogger.info(BillingLog.GENERAL, "Consuming purchase " + skuId);
        return getSingleWhenServiceReady(
                new FacadeSubscriber(this, skuId, 1));
    }

    public k_2 acknowledgePurchase(final String purchaseToken,
                                           String marker) {
        BillingLogger.info(BillingLog.GENERAL, "Acknowledging purchase");
        return getSingleWhenServiceReady(
                new TimelineUpdateRequest(this, 3,
                        purchaseToken, marker));
    }

    /**
     * Queries the product details of both in-app and subscription products.
     *
     * @param skuList     list of the SKU Ids that requested details for
     * @return A Single emitting the combined {@link ProductDetailsResult}
     */
    public k_2 queryProductDetailsAsync(List<String> skuList) {
        // The same sku list is queried as inapp and as subs, and the two results are merged by
        // FunctionAdapter(15).
        return k_2.f(
                queryProductDetailsAsync("inapp", skuList),
                queryProductDetailsAsync("subs", skuList),
                new FunctionAdapter(15));
    }

    // Queries the purchases of the given product type
    private k_2 queryPurchases(String skuType) {
        BillingLogger.debug(BillingLog.GENERAL, "queryPurchaseHistoryAsync");
        return getSingleWhenServiceReady(
                new FacadeSubscriber(this, skuType, 2));
    }

    private k_2 queryProductDetailsAsync(
            final String productType, final List<String> skuList) {
        BillingLogger.debug(BillingLog.GENERAL, "queryProductDetailsAsync for: " + productType);
        return getSingleWhenServiceReady(
                new TimelineUpdateRequest(this, 4,
                        skuList, productType));
    }

    /**
     * Errors are logged with the marker but still emitted, so the caller always receives the
     * result.
     */
    private static void emitAcknowledgeResult(String marker, l_2 emitter, r3.g_2 result) {
        BillingLog log = BillingLog.GENERAL;
        BillingLogger.info(log, "acknowledgePurchase response");
        if (result.a != 0) {
            BillingLogger.error(log, "Acknowledge error: " + marker, result);
        }
        ((d7.a_2) emitter).b(result);
    }

    private void acknowledgePurchaseBody(String purchaseToken, String marker, l_2 emitter) {
        // This throws while the request runs, after the service is ready, not when
        // acknowledgePurchase is called.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        r_2 params = new r_2(3);
        params.b = purchaseToken;
        mBillingClient.a(params, new TaskCallback(7, marker, emitter));
    }

    private static void emitConsumeResult(l_2 emitter, r3.g_2 result, String purchaseToken) {
        BillingLogger.info(BillingLog.GENERAL, "consumeAsync response", result);
        ((d7.a_2) emitter).b(result);
    }

    private void consumePurchaseBody(String purchaseToken, l_2 emitter) {
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        r_2 params = new r_2(4);
        params.b = purchaseToken;
        mBillingClient.b(params, new BillingResponseListener(emitter));
    }

    /**
     * The ready value is ignored. Its arrival only triggers subscribing to source.
     */
    private static o_2 sourceAfterConnect(t6.n_2 source, Boolean ready) {
        Objects.requireNonNull(source, "source is null");
        return new d7.b_2(source, 0);
    }

    private static Boolean isOkResult(r3.g_2 result) {
        return result.a == 0;
    }

    private static o_2 sourceWhenReady(t6.n_2 source, Boolean ready) {
        Objects.requireNonNull(source, "source is null");
        return new d7.b_2(source, 0);
    }

    private void endInternalConnection() {
        endConnection(CONNECTION_CONNECT_INTERNAL);
    }

    /**
     * Always emits exactly one ProductDetailsResult; only the code and the logging differ.
     */
    private static void emitProductDetailsResult(l_2 emitter, r3.g_2 result, q_2 details) {
        int responseCode = result.a;
        if (responseCode != 0) {
            // Code 4 is logged as an error. Every other failure code is passed through unlogged.
            if (responseCode != 4) {
                List detailsList = details.a;
                ProductDetailsResult detailsResult = new ProductDetailsResult(result, detailsList);
                ((d7.a_2) emitter).b(detailsResult);
                return;
            }
            BillingLogger.error(BillingLog.GENERAL, "Product details unavailable: " + details, result);
            List detailsList = details.a;
            ProductDetailsResult detailsResult = new ProductDetailsResult(result, detailsList);
            ((d7.a_2) emitter).b(detailsResult);
            return;
        }
        // A success with an empty list is rewritten as code 4 "No items available". For example,
        // code 0 with zero details reaches the caller as code 4 with the empty list.
        List detailsList = details.a;
        if (!detailsList.isEmpty()) {
            ProductDetailsResult detailsResult = new ProductDetailsResult(result, detailsList);
            ((d7.a_2) emitter).b(detailsResult);
            return;
        }
        BillingLogger.error(BillingLog.GENERAL, "No items available: " + details, result);
        r3.f_2 responseBuilder = r3.g_2.a();
        responseBuilder.a = 4;
        responseBuilder.c = "No items available";
        r3.g_2 noItems = responseBuilder.a();
        ProductDetailsResult detailsResult = new ProductDetailsResult(noItems, detailsList);
        ((d7.a_2) emitter).b(detailsResult);
    }

    private void queryProductDetailsBody(List skuList, String productType, l_2 emitter) {
        ArrayList<p> products = new ArrayList<>();
        // Checks run per id. A "first_party" type, a null id or a null type throws before any
        // query is sent.
        for (String productId : (List<String>) skuList) {
            MultiHandler productBuilder = new MultiHandler(28, false);
            productBuilder.first = productId;
            productBuilder.second = productType;
            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if ((String) productBuilder.first == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }
            products.add(new p(productBuilder));
        }
        r3.o_2 paramsBuilder = new r3.o_2();
        // An empty sku list throws here, because the loop added nothing.
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // play_pass_subs is left out of the type set, so it may be mixed with one other type. Any
        // two other distinct types throw.
        HashSet<Object> productTypes = new HashSet<>();
        for (p product : products) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        if ((paramsBuilder.a = zzbw.zzj(products)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        r3.o_2 params = new r3.o_2();
        params.a = paramsBuilder.a;
        mBillingClient.e(params, new BillingResponseListener(emitter));
    }

    private void queryPurchasesBody(String skuType, l_2 emitter) {
        if (skuType == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        r3.a_2 client = mBillingClient;
        BillingResponseListener listener = new BillingResponseListener(emitter);
        r3.b_2 billingClient = (r3.b_2) client;
        // If h returns null, the listener is called directly with the result of q(), so the
        // emitter still receives a result.
        if (r3.b_2.h(new r3.v_2(billingClient, listener, skuType), 30000L,
                new androidx.core.app.c_2(18, billingClient, listener),
                billingClient.n(), billingClient.g()) == null) {
            r3.g_2 result = billingClient.q();
            billingClient.C(9, zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC, result);
            listener.c(result, zzbw.zzk());
        }
    }

    private static void emitPurchaseListResult(l_2 emitter, r3.g_2 result, List purchases) {
        BillingLogger.debug(BillingLog.GENERAL, "Found purchases: " + purchases.size());
        PurchaseListResult purchaseListResult = new PurchaseListResult(result, purchases);
        ((d7.a_2) emitter).b(purchaseListResult);
    }

    /**
     * These static entry points let callback adapters outside this class reach the private bodies
     * and emitters.
     */
    public static void onPurchasesResult(l_2 emitter, r3.g_2 result, List purchases) {
        emitPurchaseListResult(emitter, result, purchases);
    }

    public static t6.f_2 onConnectedLaunchFlow(BillingClientFacade facade, String skuId, Activity activity,
            String offerToken, String obfuscatedValue, r3.g_2 result) {
        return facade.connectAndLaunchFlow(skuId, activity, offerToken, obfuscatedValue, result);
    }

    public static void onConsumeResult(String purchaseToken, l_2 emitter, r3.g_2 result) {
        emitConsumeResult(emitter, result, purchaseToken);
    }

    public static void subscribeAcknowledge(BillingClientFacade facade, String purchaseToken, String marker,
            d7.a_2 emitter) {
        facade.acknowledgePurchaseBody(purchaseToken, marker, emitter);
    }

    public static Boolean isResponseOk(r3.g_2 result) {
        return isOkResult(result);
    }

    public static void subscribeQueryPurchases(BillingClientFacade facade, String skuType, d7.a_2 emitter) {
        facade.queryPurchasesBody(skuType, emitter);
    }

    public static void onAcknowledgeResult(String marker, l_2 emitter, r3.g_2 result) {
        emitAcknowledgeResult(marker, emitter, result);
    }

    public static void subscribeConnection(BillingClientFacade facade, String uniqueConnectionName,
            c7.e_2 subscriber) {
        facade.connectToServiceBody(uniqueConnectionName, subscriber);
    }

    public static void disposeInternalConnection(BillingClientFacade facade) {
        facade.endInternalConnection();
    }

    public static void onProductDetailsResult(l_2 emitter, r3.g_2 result, q_2 details) {
        emitProductDetailsResult(emitter, result, details);
    }

    public static o_2 createSourceAfterConnect(t6.n_2 source, Boolean ready) {
        return sourceAfterConnect(source, ready);
    }

    public static void subscribeProductDetails(BillingClientFacade facade, List skuList, String productType,
            d7.a_2 emitter) {
        facade.queryProductDetailsBody(skuList, productType, emitter);
    }

    public static void subscribeConsume(BillingClientFacade facade, String purchaseToken, d7.a_2 emitter) {
        facade.consumePurchaseBody(purchaseToken, emitter);
    }

    public static o_2 createSourceWhenReady(t6.n_2 source, Boolean ready) {
        return sourceWhenReady(source, ready);
    }

    public static r3.g_2 onProductDetailsLaunchFlow(BillingClientFacade facade, Activity activity,
            String offerToken, String obfuscatedValue, ProductDetailsResult result) {
        return facade.launchFromResult(activity, offerToken, obfuscatedValue, result);
    }

}
