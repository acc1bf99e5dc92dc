// Stand-in for Firebase Auth (not served by Maven Central). Sign-in services are not rebuilt: the
// sign-in fails at once, so calls that need a signed-in Firebase user are not made, and signing
// out has nobody to sign out.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return Tasks.forException(new IllegalStateException(
                "Firebase Auth is not available in this build; cannot sign in " + email));
    }

    public void signOut() {
    }
}
