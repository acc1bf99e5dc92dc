// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth is not served by Maven Central).
// Google's sign-in service is not rebuilt. With the system property drive.root.url set (the Drive
// replacement on this machine), the sign-in screen signs in one local test account, kept in the
// app's preferences until sign-out, so the app's own sign-in path runs; unset, nobody is signed in.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {
    /** The account the stand-in signs in when the Drive replacement is set. */
    static final String LOCAL_ACCOUNT = "tester@localhost";

    private GoogleSignIn() {
    }

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE);
    }

    /** The account the sign-in screen signed in, or null (always null without drive.root.url). */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        if (System.getProperty("drive.root.url") == null) {
            return null;
        }
        String email = store(context).getString("email", null);
        return email == null ? null : GoogleSignInAccount.fromAccount(new Account(email, "com.google"));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }
}
