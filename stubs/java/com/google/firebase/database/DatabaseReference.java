// Stand-in for the Firebase Realtime Database's DatabaseReference (not served on Maven Central): a
// location in the in-memory tree; writes apply at once, their events and transactions are posted to
// the main thread.
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(Tree.join(path, pathString));
    }

    /** A child with a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(Tree.pushId());
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    /** Replaces the value here: null removes it; maps, beans, numbers and ServerValue are accepted. */
    public void setValue(Object value) {
        Tree.write(Collections.singletonMap(path, value));
    }

    /** Writes every entry at once; a key may be a path ("a/b") below this location. */
    public void updateChildren(Map<String, Object> update) {
        Map<String, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) writes.put(Tree.join(path, e.getKey()), e.getValue());
        Tree.write(writes);
    }

    /**
     * Posts the transaction to the main thread: doTransaction gets the current value, a success
     * writes the result, and onComplete is posted after the events of that write.
     */
    public void runTransaction(Transaction.Handler handler) {
        Tree.post(() -> {
            // Runs once with the current value; the SDK may call doTransaction several times, the
            // first time with a cached or null value.
            MutableData data = new MutableData(path, Tree.get(path));
            Transaction.Result result;
            DatabaseError error = null;
            try {
                result = handler.doTransaction(data);
            } catch (RuntimeException e) {
                error = DatabaseError.fromException(e);
                result = Transaction.abort();
            }
            boolean committed = result != null && result.success;
            if (committed) Tree.write(Collections.singletonMap(path, result.value));
            DataSnapshot snapshot = new DataSnapshot(this, Tree.get(path));
            DatabaseError failure = error;
            Tree.post(() -> handler.onComplete(failure, committed, snapshot));
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && path.equals(((DatabaseReference) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
