// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth is not served by Maven
// Central). Sign-in is not available in this build: the sign-in intent opens an activity that at
// once answers "cancelled", and signing out succeeds with nobody signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInUnavailableActivity.class);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
