// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth is not served by Maven Central).
// Sign-in is not available in this build: nobody is ever signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /** Always null: no account can sign in without Google's sign-in service. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }
}
