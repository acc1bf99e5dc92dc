package com.google.firebase.auth;

/** Stand-in for Firebase Auth (not served): the outcome of a sign-in. */
public interface AuthResult {
}
