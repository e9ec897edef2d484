// Stand-in for the Firebase Realtime Database (not served on Maven Central): one in-memory tree shared
// by the process. reset() is for tests: it empties the tree and drops every listener.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Tree.join("", path));
    }

    /** Empties the tree and drops every listener (including ones left by earlier tests' screens). */
    public static void reset() {
        Tree.reset();
    }
}
