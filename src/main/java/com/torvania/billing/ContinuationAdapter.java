package com.torvania.billing;

import android.app.Activity;

import com.torvania.billing.domain.model.ProductDetailsResult;
import com.torvania.cloudfunctions.verifypurchase.CloudFunctionsClient;
import com.torvania.framework.interfaces.Function;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallOptions;

import java.net.URL;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * One class fills three roles: a Task continuation, a Function that launches a billing flow from
 * product details, and a Single source for cloud requests. The Object fields are cast to the types
 * each method expects. A wrong constructor argument therefore fails with ClassCastException only
 * when that method runs.
 */
public final class ContinuationAdapter implements com.torvania.framework.interfaces.Function, SingleOnSubscribe, Continuation {
    /**
     * In {@link #then(Task)}, 2 calls FirebaseFunctions.e and any other value FirebaseFunctions.b.
     */
    public final int kind;
    public final Object context;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;

    public ContinuationAdapter(
            final Object owner,
            final Object context,
            final Object firstArg,
            final Object secondArg,
            final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Always sets kind 2, so then(Task) takes the first branch, with firstArg as a String and
     * secondArg as the call options.
     */
    public ContinuationAdapter(
            final FirebaseFunctions owner,
            final String name,
            final Object context,
            final HttpsCallOptions options) {
        this.kind = 2;
        this.owner = owner;
        this.context = context;
        this.firstArg = name;
        this.secondArg = options;
    }

    @Override
    public Object then(final Task task) {
        switch (this.kind) {
            case 2: {
                final FirebaseFunctions ctx = (FirebaseFunctions) this.owner;
                final String name = (String) this.firstArg;
                final HttpsCallOptions options = (HttpsCallOptions) this.secondArg;
                return FirebaseFunctions.e(ctx, name, this.context, options, task);
            }
            // In this branch context must hold a URL and secondArg the call options.
            default: {
                final FirebaseFunctions ctx = (FirebaseFunctions) this.owner;
                final URL url = (URL) this.context;
                final HttpsCallOptions options = (HttpsCallOptions) this.secondArg;
                return FirebaseFunctions.b(ctx, url, this.firstArg, options, task);
            }
        }
    }

    @Override
    public Object apply(final Object value) {
        // firstArg and secondArg must be Strings here, and value must be a ProductDetailsResult.
        return BillingClientFacade.launchFlowFromDetails((BillingClientFacade) this.owner, (Activity) this.context, (String) this.firstArg, (String) this.secondArg, (ProductDetailsResult) value);
    }

    @Override
    public void subscribe(final SingleEmitter emitter) {
        CloudFunctionsClient.postRequest((CloudFunctionsClient) this.owner, this.context, (Function) this.firstArg, (Function) this.secondArg, emitter);
    }
}
