// Stand-in for the Firebase Realtime Database's DataSnapshot (not served on Maven Central): an
// unchanging view of a location's value, taken when its event was produced.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /** A copy of the value: String, Boolean, Long, Double or a Map of those; null when absent. */
    public Object getValue() {
        // Maps stay maps here, while the SDK returns a List for a node whose keys look like array
        // indices.
        return Mapper.plain(value);
    }

    /** The value as valueType: a bean is filled through its setters or public fields. */
    public <T> T getValue(Class<T> valueType) {
        return Mapper.convert(value, valueType);
    }

    public DataSnapshot child(String path) {
        String relative = Tree.join("", path);
        return new DataSnapshot(ref.child(relative), Tree.at(value, relative));
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** The children in the order of the query the snapshot came from (key order otherwise). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
