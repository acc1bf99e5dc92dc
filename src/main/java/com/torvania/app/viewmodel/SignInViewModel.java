/*
 * Keeps the Google sign-in helper and reports which Google account, if any, last signed in on this
 * device.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.drive.GoogleAuthHelper;

@HiltViewModel
public class SignInViewModel extends AndroidViewModel {
    public final GoogleAuthHelper signInHelper;

    @Inject
    public SignInViewModel(Application application, GoogleAuthHelper signInHelper) {
        super(application);
        this.signInHelper = signInHelper;
    }

    public final GoogleSignInAccount getSignedInAccount() {
        // Reads the cached account through the helper's context and returns null when no user has
        // signed in.
        return GoogleSignIn.getLastSignedInAccount(signInHelper.context);
    }
}
