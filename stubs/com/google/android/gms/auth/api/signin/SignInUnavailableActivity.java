// Part of the Google Sign-In stand-in (play-services-auth is not served by Maven Central): what the
// sign-in intent opens. With the system property drive.root.url set (the Drive replacement on this
// machine) it signs in the local test account and finishes with RESULT_OK; unset, it finishes at
// once with RESULT_CANCELED and the status "sign-in cancelled" (12501) under the extra the real
// sign-in screen uses, as a user who backs out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public class SignInUnavailableActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (System.getProperty("drive.root.url") != null) {
            GoogleSignIn.store(this).edit().putString("email", GoogleSignIn.LOCAL_ACCOUNT).apply();
            setResult(RESULT_OK, new Intent());
        } else {
            setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        }
        finish();
    }
}
