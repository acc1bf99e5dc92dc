/*
 * Serves CloudFunctionsClient in two roles: as a task completion listener it signs the Firebase
 * user out once the cloud call ends, and as a function it maps a callable result to a
 * CloudPurchaseResult.
 */
package com.torvania.cloudfunctions.verifypurchase;

import com.torvania.framework.interfaces.Function;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

public final class CompletionMapper implements OnCompleteListener, Function {
    public final CloudFunctionsClient client;

    public CompletionMapper(CloudFunctionsClient cloudFunctionsClient) {
        this.client = cloudFunctionsClient;
    }

    @Override
    public void onComplete(Task task) {
        CloudFunctionsClient.signOutAfterTask(this.client, task);
    }

    @Override
    public Object apply(Object obj) {
        // The cast throws ClassCastException for any input that is not an HttpsCallableResult.
        return CloudFunctionsClient.toPurchaseResult(this.client, (HttpsCallableResult) obj);
    }
}
