// Stand-in for firebase-auth's GoogleAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Only one token is kept. Both null gives a credential that later fails sign-in, where
        // firebase-auth throws here.
        return new AuthCredential(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}
