/*
 * Stand-in for Firebase's FirebaseApp (firebase-common, not served here): the one default app
 * that remote config hangs on; there is no Firebase project to connect to.
 */
package com.google.firebase;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
