// Stand-in for the Firebase Realtime Database's ChildEventListener (not served on Maven Central): what
// FirebaseUI's FirebaseArray listens with; previousChildName is the child before, in query order.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
