// Stand-in for the Firebase Realtime Database's Query (not served on Maven Central): a location with
// an order (key or child), start/end bounds and a limit from the end, read from the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private static final int BY_KEY = 0, BY_CHILD = 1;

    final String path;
    private int order = BY_KEY;
    private String orderChild;
    private boolean constrained, hasStart, hasEnd;
    private Object start, end;
    private int limit;

    Query(String path) {
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(path);
        q.order = order;
        q.orderChild = orderChild;
        q.hasStart = hasStart;
        q.hasEnd = hasEnd;
        q.start = start;
        q.end = end;
        q.limit = limit;
        q.constrained = true;
        return q;
    }

    /**
     * A second orderBy call replaces the order here, whereas Firebase throws
     * IllegalArgumentException.
     */
    public Query orderByChild(String childPath) {
        Query q = copy();
        q.order = BY_CHILD;
        q.orderChild = Tree.join("", childPath);
        return q;
    }

    /**
     * A repeated startAt or endAt replaces the bound here, whereas Firebase throws.
     */
    private Query bounded(Object value, boolean isStart) {
        Query q = copy();
        if (isStart) {
            q.hasStart = true;
            q.start = value;
        } else {
            q.hasEnd = true;
            q.end = value;
        }
        return q;
    }

    public Query startAt(String value) {
        return bounded(value, true);
    }

    public Query startAt(double value) {
        return bounded(value, true);
    }

    public Query endAt(String value) {
        return bounded(value, false);
    }

    public Query endAt(double value) {
        return bounded(value, false);
    }

    /**
     * An earlier limit is replaced here, whereas Firebase throws when a limit was already set.
     */
    public Query limitToLast(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        Query q = copy();
        q.limit = limit;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Tree.once(this, listener);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Tree.listen(this, listener, null);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Tree.listen(this, null, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Tree.unlisten(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        Tree.unlisten(listener);
    }

    /** What the query orders a child by: its key or the value at the order child path. */
    Object index(String key, Object value) {
        return order == BY_KEY ? key : Tree.at(value, orderChild);
    }

    private int compare(Object a, Object b) {
        return order == BY_KEY ? Tree.compareKeys(String.valueOf(a), String.valueOf(b)) : Tree.compareValues(a, b);
    }

    /**
     * What the query sees of the node at its location: the node itself for a plain location,
     * otherwise the children within the bounds, in query order (ties by key), cut to the limit.
     */
    @SuppressWarnings("unchecked")
    Object view(Object node) {
        if (!constrained) return node;
        if (!(node instanceof Map)) return null;
        List<Map.Entry<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            Object i = index(e.getKey(), e.getValue());
            if ((!hasStart || compare(i, start) >= 0) && (!hasEnd || compare(i, end) <= 0)) list.add(e);
        }
        list.sort((a, b) -> {
            int c = compare(index(a.getKey(), a.getValue()), index(b.getKey(), b.getValue()));
            return c != 0 ? c : Tree.compareKeys(a.getKey(), b.getKey());
        });
        if (limit > 0 && list.size() > limit) {
            list = list.subList(list.size() - limit, list.size());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : list) out.put(e.getKey(), e.getValue());
        return out.isEmpty() ? null : out;
    }
}
