// Stand-in for the Firebase Realtime Database's MutableData (not served on Maven Central): the value a
// transaction's doTransaction reads and replaces.
package com.google.firebase.database;

public class MutableData {
    private final String path;
    private Object value;

    MutableData(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public Object getValue() {
        return Mapper.plain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return Mapper.convert(value, valueType);
    }

    public void setValue(Object value) {
        this.value = Mapper.toTree(value, path);
    }

    Object node() {
        return value;
    }
}
