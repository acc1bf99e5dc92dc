/*
 * Opens the billing database once, hands out three of its DAOs, and builds the Cloud Functions
 * client and the billing repository as singletons from the context, the product list and two DAOs.
 * RemoteConfigSource wraps the default FirebaseRemoteConfig instance, the same one the client
 * reads its account from.
 */
package com.torvania.app.di.modules;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.RemoteConfigSource;
import com.torvania.billing.BillingRepository;
import com.torvania.billing.BillingRepositoryImpl;
import com.torvania.billing.domain.database.BillingDatabase;
import com.torvania.billing.domain.database.dao.CachedHistoryPurchaseDao;
import com.torvania.billing.domain.database.dao.CachedProductDetailsDao;
import com.torvania.billing.domain.database.dao.CachedPurchaseDao;
import com.torvania.cloudfunctions.verifypurchase.CloudFunctionsClient;

import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The billing part of the object graph: the billing database, its DAOs and the repository. No
 * billing key ships with the app, so the signature check turns every purchase down; the purchase
 * server's account comes from the remote config defaults.
 */
@Module
public class BillingModule {

    /** The products the screens sell; a purchase is only cached when its product is known. */
    static final List<String> PRODUCT_IDS = Arrays.asList(
            "inapp.boosted.premium",
            "inapp.boosted.premium.offer1",
            "inapp.boosted.premium.offer2",
            "subs.boosted.premium.monthly",
            "subs.boosted.premium.yearly");

    /**
     * One BillingDatabase per graph, taken from its own getInstance rather than built here.
     */
    @Provides
    @Singleton
    static BillingDatabase provideBillingDatabase(Context context) {
        return BillingDatabase.getInstance(context);
    }

    /**
     * The DAO providers are unscoped and ask the singleton database each time they are injected.
     */
    @Provides
    static CachedPurchaseDao provideCachedPurchaseDao(BillingDatabase database) {
        return database.getCachedPurchaseDao();
    }

    @Provides
    static CachedProductDetailsDao provideCachedProductDetailsDao(BillingDatabase database) {
        return database.getCachedProductDetailDao();
    }

    @Provides
    static CachedHistoryPurchaseDao provideCachedHistoryPurchaseDao(BillingDatabase database) {
        return database.getCachedHistoryPurchaseDao();
    }

    @Provides
    @Singleton
    static CloudFunctionsClient provideCloudFunctionsClient() {
        // The two account strings are read here once, when the singleton is first built; later
        // config fetches do not reach this client.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return new CloudFunctionsClient(FirebaseFunctions.getInstance(), FirebaseAuth.getInstance(),
                remoteConfig.getString("firebase_functions_email"),
                remoteConfig.getString("firebase_functions_password"));
    }

    @Provides
    @Singleton
    static BillingRepository provideBillingRepository(Context context,
                                                      CloudFunctionsClient cloudFunctionsClient,
                                                      CachedPurchaseDao cachedPurchaseDao,
                                                      CachedProductDetailsDao cachedProductDetailsDao) {
        // The application context is taken so the long-lived singleton repository holds no
        // shorter-lived context.
        return new BillingRepositoryImpl(context.getApplicationContext(), PRODUCT_IDS, "",
                cloudFunctionsClient, cachedPurchaseDao, cachedProductDetailsDao);
    }

    @Provides
    @Singleton
    static RemoteConfigSource provideRemoteConfigSource() {
        // Built on FirebaseRemoteConfig.getInstance(), the app's default config, shared with the
        // value reads in provideCloudFunctionsClient.
        return new RemoteConfigManager(FirebaseRemoteConfig.getInstance());
    }
}
