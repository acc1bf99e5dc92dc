/*
 * Asks a Firebase callable function for a purchase's state and turns the answer into a Single of
 * CloudPurchaseResult. Each run signs in with an email and a password that RSA decrypts from a
 * stored ciphertext, calls getPurchaseState with the request converted to a map, and signs out
 * when that call finishes. The static methods are bridges that the listener classes and the posted
 * runnable use to reach the private steps, which run in order: post, sign in, call, deliver, sign
 * out.
 */
package com.torvania.cloudfunctions.verifypurchase;

import android.util.Base64;

import com.torvania.billing.ContinuationAdapter;
import com.torvania.cloudfunctions.verifypurchase.constants.CloudFunctionsLog;
import com.torvania.cloudfunctions.verifypurchase.model.CloudFunctionResultConverter;
import com.torvania.cloudfunctions.verifypurchase.model.CloudPurchaseResult;
import com.torvania.cloudfunctions.verifypurchase.model.GetPurchaseStateRequest;
import com.torvania.cloudfunctions.verifypurchase.model.GetPurchaseStateResponse;
import com.torvania.framework.async.ExponentialDelayHandler;
import com.torvania.framework.interfaces.Function;
import com.torvania.framework.logging.AppLogger;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

public class CloudFunctionsClient {
    /**
     * The transformation and key algorithm are used together in getFirebasePassword, so the key
     * must be an RSA key in PKCS#8 form for decryption to succeed.
     */
    static final String ENCRYPTION_CIPHER = "RSA/None/PKCS1Padding";
    static final String ENCRYPTION_ALGORITHM = "RSA";
    /**
     * Fallback passed to sign-in when decryption throws, so signInToFirebase never receives null.
     */
    private static final String FIREBASE_INVALID_PASSWORD = "invalid_password_for_firebase";
    private static final String FUNCTION_GET_PURCHASE_STATE = "getPurchaseState";

    // Bounds of the exponential delay used when posting cloud function calls.
    private static final long HANDLER_MIN_DELAY = TimeUnit.SECONDS.toMillis(1);
    /**
     * These bounds are 1,000 ms and 3,600,000 ms, handed to the handler's constructor.
     */
    private static final long HANDLER_MAX_DELAY = TimeUnit.HOURS.toMillis(1);

    /**
     * Raw RSA ciphertext, Base64-decoded once in the constructor and decrypted again on every
     * sign-in.
     */
    private final byte[] mEncryptedFirebasePassword;
    private final FirebaseFunctions mFirebaseFunctions;
    private final FirebaseAuth mFirebaseAuth;
    private final String mFirebaseUsername;
    private final ExponentialDelayHandler mHandler;
    private final Gson mGson;

    public CloudFunctionsClient(FirebaseFunctions firebaseFunctions,
            FirebaseAuth firebaseAuth, String firebaseUserEmail,
            String firebasePasswordEncrypted) {
        mFirebaseFunctions = firebaseFunctions;
        mFirebaseAuth = firebaseAuth;
        mFirebaseUsername = firebaseUserEmail;
        mEncryptedFirebasePassword = Base64.decode(firebasePasswordEncrypted, Base64.NO_WRAP);
        mHandler = new ExponentialDelayHandler(HANDLER_MIN_DELAY, HANDLER_MAX_DELAY);
        mGson = new Gson();
    }

    /**
     * Returns the Base64 text of a PKCS#8-encoded RSA private key, which getFirebasePassword reads
     * on every call.
     */
    private static String getEncryptionPrivateKey() {
        return "BASE64_PKCS8_PRIVATE_KEY_PLACEHOLDER";
    }

    /**
     * Decrypts the stored ciphertext with the RSA key, then Base64-encodes the plaintext without
     * padding or line breaks, so the password is that text rather than the raw bytes. For example,
     * 4 decrypted bytes give 6 characters, not the 8 they would give with padding. Any of the
     * caught crypto exceptions is logged, and the fallback constant is returned instead.
     */
    private String getFirebasePassword() {
        String firebasePassword = null;
        try {
            PKCS8EncodedKeySpec keySpec =
                    new PKCS8EncodedKeySpec(Base64.decode(getEncryptionPrivateKey(), Base64.NO_WRAP));
            KeyFactory keyFactory = KeyFactory.getInstance(ENCRYPTION_ALGORITHM);
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            Cipher cipher = Cipher.getInstance(ENCRYPTION_CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] decryptedPasswordBytes = cipher.doFinal(mEncryptedFirebasePassword);
            firebasePassword = Base64.encodeToString(decryptedPasswordBytes,
                    Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException
                | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            AppLogger.error(CloudFunctionsLog.GENERAL, "Exception caught while decrypting firebase password.", e);
        }
        return firebasePassword != null ? firebasePassword : FIREBASE_INVALID_PASSWORD;
    }

    /**
     * The request is serialized to a map for the function. A response is mapped through
     * CompletionMapper.apply and an exception through CloudFunctionResultConverter, so both reach
     * the subscriber as a CloudPurchaseResult.
     */
    public Single<CloudPurchaseResult> getPurchaseState(String packageName,
            String subscriptionId, boolean isSubscription) {
        return executeCallableCloudFunction(
                new GetPurchaseStateRequest(packageName, subscriptionId, isSubscription),
                new CompletionMapper(this),
                (Exception e) -> CloudFunctionResultConverter.toCloudPurchaseResult(e));
    }

    /**
     * Decrypts the password anew for each sign-in; callers attach their own listeners to the
     * returned task.
     */
    public Task<AuthResult> signInToFirebase() {
        return mFirebaseAuth.signInWithEmailAndPassword(mFirebaseUsername,
                getFirebasePassword());
    }

    // Posts the call on the handler: signs in, calls the cloud function and signs out once it completes.
    private <T> Single<T> executeCallableCloudFunction(
            Object request,
            Function<HttpsCallableResult, T> onSuccess,
            Function<Exception, T> onFailure) {
        ContinuationAdapter subscriber = new ContinuationAdapter(this, request, onSuccess, onFailure, 1);
        return Single.create(subscriber);
    }

    /**
     * Round-trips through JSON so the loosely typed callable data, such as nested maps, binds to
     * the fields of resultClass; null input returns null without touching Gson.
     */
    private <R> R convertToClass(Object response, Class<R> resultClass) {
        R result = null;
        if (response != null) {
            String jsonResultString = mGson.toJson(response);
            result = mGson.fromJson(jsonResultString, resultClass);
        }
        return result;
    }

    /**
     * Gson reads into a HashMap, so nested objects become maps and numbers become Double; for
     * example, an int 3 in the request reaches the function as 3.0. Null input gives a null map.
     */
    private Map<?, ?> convertToMap(Object request) {
        Map<?, ?> result = null;
        if (request != null) {
            String jsonResultString = mGson.toJson(request);
            result = mGson.fromJson(jsonResultString, HashMap.class);
        }
        return result;
    }

    /**
     * Each static bridge below forwards to one private step, so CompletionMapper,
     * CloudCallListener and the posted runnable can reach it.
     */
    public static void signOutAfterTask(CloudFunctionsClient client, Task task) {
        client.signOutOnComplete(task);
    }

    public static void runSignInAndCall(CloudFunctionsClient client, Object request, SingleEmitter emitter,
            Function onSuccess, Function onFailure) {
        client.signInAndCall(request, emitter, onSuccess, onFailure);
    }

    public static CloudPurchaseResult toPurchaseResult(CloudFunctionsClient client, HttpsCallableResult result) {
        return client.convertPurchaseStateResult(result);
    }

    public static void onSignedIn(CloudFunctionsClient client, Object request, SingleEmitter emitter,
            Function onSuccess, Function onFailure, AuthResult authResult) {
        client.callGetPurchaseState(request, emitter, onSuccess, onFailure, authResult);
    }

    public static void reportFailure(SingleEmitter emitter, Function onFailure, Exception exception) {
        deliverCallFailure(emitter, onFailure, exception);
    }

    public static void reportFailureOnce(SingleEmitter emitter, Function onFailure, Exception exception) {
        deliverSignInFailure(emitter, onFailure, exception);
    }

    public static void reportSuccess(SingleEmitter emitter, Function onSuccess, HttpsCallableResult result) {
        deliverCallSuccess(emitter, onSuccess, result);
    }

    /**
     * Entry point that schedules one sign-in-and-call run on the handler; the emitter moves from
     * the last argument here to the fourth in postSignInAndCall.
     */
    public static void postRequest(CloudFunctionsClient client, Object request, Function onSuccess,
            Function onFailure, SingleEmitter callback) {
        client.postSignInAndCall(request, onSuccess, onFailure, callback);
    }

    /**
     * All three deliveries apply the mapper and emit the mapped value as a result, so failures are
     * not emitted as errors.
     */
    private static void deliverCallSuccess(SingleEmitter emitter, Function onSuccess, HttpsCallableResult result) {
        Object value = onSuccess.apply(result);
        emitter.onSuccess(value);
    }

    private static void deliverCallFailure(SingleEmitter emitter, Function onFailure, Exception exception) {
        Object value = onFailure.apply(exception);
        emitter.onSuccess(value);
    }

    /**
     * Ignores the task and its outcome, so it signs out after both successful and failed cloud
     * calls.
     */
    private void signOutOnComplete(Task task) {
        mFirebaseAuth.signOut();
    }

    private void callGetPurchaseState(Object request, SingleEmitter emitter, Function onSuccess,
            Function onFailure, AuthResult authResult) {
        // The success and failure listeners carry codes 1 and 2, so failures take the call-failure
        // path; the CompletionMapper listener signs out once the task ends either way.
        mFirebaseFunctions.getHttpsCallable(FUNCTION_GET_PURCHASE_STATE).call(convertToMap(request))
                .addOnSuccessListener(new CloudCallListener(emitter, onSuccess, 1))
                .addOnFailureListener(new CloudCallListener(emitter, onFailure, 2))
                .addOnCompleteListener(new CompletionMapper(this));
    }

    /**
     * Reached for sign-in failures, before any cloud call exists, so no sign-out listener is
     * involved on this path.
     */
    private static void deliverSignInFailure(SingleEmitter emitter, Function onFailure, Exception exception) {
        Object value = onFailure.apply(exception);
        emitter.onSuccess(value);
    }

    private void signInAndCall(Object request, SingleEmitter emitter, Function onSuccess, Function onFailure) {
        // Only a successful sign-in leads to the cloud call; a failed sign-in goes to a code 0
        // listener, which finishes the emitter with the mapped exception.
        signInToFirebase().addOnSuccessListener(authResult -> onSignedIn(this, request, emitter, onSuccess,
                onFailure, authResult))
                .addOnFailureListener(new CloudCallListener(emitter, onFailure, 0));
    }

    private void postSignInAndCall(Object request, Function onSuccess, Function onFailure, SingleEmitter emitter) {
        // Runs the whole sign-in and call sequence through the handler's post instead of inline.
        mHandler.post(() -> runSignInAndCall(this, request, emitter, onSuccess, onFailure));
    }

    private CloudPurchaseResult convertPurchaseStateResult(HttpsCallableResult result) {
        // getData() holds the decoded callable response, which is bound to
        // GetPurchaseStateResponse and then converted to the result type.
        return CloudFunctionResultConverter.toCloudPurchaseResult(convertToClass(result.getData(),
                GetPurchaseStateResponse.class));
    }
}
