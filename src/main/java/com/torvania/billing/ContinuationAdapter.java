package com.torvania.billing;

import android.app.Activity;

import com.torvania.billing.domain.model.ProductDetailsResult;
import com.torvania.cloudfunctions.verifypurchase.CloudFunctionsClient;
import com.torvania.framework.interfaces.Function;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * One class fills two roles: a Function that launches a billing flow from product details, and a
 * Single source for cloud requests. The Object fields are cast to the types
 * each method expects. A wrong constructor argument therefore fails with ClassCastException only
 * when that method runs.
 */
public final class ContinuationAdapter implements com.torvania.framework.interfaces.Function, SingleOnSubscribe {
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

    @Override
    public Object apply(final Object value) {
        // firstArg and secondArg must be Strings here, and value must be a ProductDetailsResult.
        return BillingClientFacade.onProductDetailsLaunchFlow((BillingClientFacade) this.owner, (Activity) this.context, (String) this.firstArg, (String) this.secondArg, (ProductDetailsResult) value);
    }

    @Override
    public void subscribe(final SingleEmitter emitter) {
        CloudFunctionsClient.postRequest((CloudFunctionsClient) this.owner, this.context, (Function) this.firstArg, (Function) this.secondArg, emitter);
    }
}
