/*
 * Looks up the account last signed in through Google Sign-In, using the context held by the
 * injected GoogleAccountRepository. getSignedInAccount returns null when no account has signed in,
 * as GoogleSignIn.getLastSignedInAccount does, so callers must handle null.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import account.GoogleAccountRepository;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleAccountViewModel extends AndroidViewModel {

    public final GoogleAccountRepository accountRepository;

    public GoogleAccountViewModel(@NonNull Application application,
                                  @NonNull GoogleAccountRepository accountRepository) {
        super(application);
        this.accountRepository = accountRepository;
    }

    public final GoogleSignInAccount getSignedInAccount() {
        return GoogleSignIn.getLastSignedInAccount(accountRepository.context);
    }
}
