// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth is not served by Maven
// Central). The sign-in intent opens the stand-in's sign-in screen (see GoogleSignIn for when it
// signs the local test account in), and signing out forgets that account.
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
        GoogleSignIn.store(context).edit().remove("email").apply();
        return Tasks.forResult(null);
    }
}
