// Stand-in for Firebase Auth's AuthResult (Firebase Auth is not served by Maven Central): the
// outcome of a sign-in. The stand-in's sign-in never succeeds, so none is ever made.
package com.google.firebase.auth;

public interface AuthResult {
}
