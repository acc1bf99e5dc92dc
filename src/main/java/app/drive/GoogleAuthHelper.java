package app.drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.DriveScopes;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Google sign-in for the backup: the client whose intent signs in with access to Drive's app data
 * folder (scope DRIVE_APPDATA), and the check that an account is signed in before a backup.
 */
@Singleton
public final class GoogleAuthHelper {

    public final Context context;
    public final GoogleSignInClient signInClient;

    @Inject
    public GoogleAuthHelper(Context context) {
        this.context = context;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_APPDATA))
                .build();
        this.signInClient = GoogleSignIn.getClient(context, options);
    }

    /**
     * Hands the signed-in account to the callback, or tells it that nobody is signed in, so the
     * user has to sign in on the backup screen first.
     */
    public void checkAndRequestDriveAccess(Context context, DriveAccessCallback callback) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null && account.getAccount() != null) {
            callback.onDriveAccess(account);
        } else {
            callback.onNoDriveAccess();
        }
    }

    public interface DriveAccessCallback {
        void onDriveAccess(GoogleSignInAccount account);

        void onNoDriveAccess();
    }
}
