/*
 * Adapts Play services task callbacks to an RxJava SingleEmitter. A success hands the callable
 * result to CloudFunctionsClient with the success mapper, and a failure hands the exception over
 * with the failure mapper.
 */
package com.torvania.cloudfunctions.verifypurchase;

import com.torvania.framework.interfaces.Function;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.functions.HttpsCallableResult;

import io.reactivex.rxjava3.core.SingleEmitter;

public final class CloudCallListener implements OnFailureListener, OnSuccessListener {
    public final int code;

    public CloudCallListener(SingleEmitter target, Function function, int i) {
        this.code = i;
        this.target = target;
        this.mapper = function;
    }

    public final SingleEmitter target;
    public final Function mapper;

    @Override
    public void onSuccess(Object obj) {
        CloudFunctionsClient.reportSuccess(this.target, this.mapper, (HttpsCallableResult) obj);
    }

    @Override
    public void onFailure(Exception exc) {
        // Code 0 marks the sign-in failure listener created in signInAndCall; the cloud call
        // listeners use 1 and 2, so their failures take the call-failure path.
        if (this.code != 0) {
            CloudFunctionsClient.reportFailure(this.target, this.mapper, exc);
        } else {
            CloudFunctionsClient.reportFailureOnce(this.target, this.mapper, exc);
        }
    }
}
