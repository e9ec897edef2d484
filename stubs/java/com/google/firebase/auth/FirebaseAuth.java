// Stand-in for Firebase Auth's FirebaseAuth (a sign-in service, not served on Maven Central): one
// process-wide instance holding the signed-in user; nobody is signed in until signIn(...) is called
// (by the app's start command or a test). No network, no providers.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Stand-in only: signs this user in (replacing any other) and returns it. */
    public FirebaseUser signIn(String uid, String displayName, String email, Uri photoUrl) {
        if (uid == null || uid.isEmpty()) {
            throw new IllegalArgumentException("uid is required");
        }
        currentUser = new FirebaseUser(uid, displayName, email, photoUrl);
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
