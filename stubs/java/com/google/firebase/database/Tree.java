// Stand-in for the Firebase Realtime Database (not served on Maven Central): the in-memory tree shared
// by the process, its writes, its listener registrations and Firebase's ordering of keys and values.
// The tree is copy-on-write (a node is never changed once stored), so snapshots simply keep the nodes
// they were made from. Every callback is posted to the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

final class Tree {
    static final Comparator<String> KEYS = Tree::compareKeys;
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Object NONE = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<Reg> regs = new ArrayList<>();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime;
    private static Object root;

    private Tree() {
    }

    /** A listener attached to a query; it remembers what it last reported. */
    private static final class Reg {
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;
        Object last;
        volatile boolean active = true;

        Reg(Query query, ValueEventListener value, ChildEventListener child) {
            this.query = query;
            this.value = value;
            this.child = child;
            last = value != null ? NONE : null;
        }

        /** Compares the query's current view with the last one reported and posts the events. */
        void update() {
            Object now = query.view(get(query.path));
            Object before = last;
            if (now == before || Objects.equals(now, before)) return;
            last = now;
            DatabaseReference ref = query.getRef();
            List<Runnable> events = new ArrayList<>();
            if (value != null) {
                DataSnapshot snapshot = new DataSnapshot(ref, now);
                events.add(() -> value.onDataChange(snapshot));
            } else {
                diff(ref, children(before), children(now), events);
            }
            post(() -> {
                for (Runnable event : events) if (active) event.run();
            });
        }

        /**
         * Child events that take a list in the old order to the new one: removals, then additions
         * and moves (each placed after the previous child of the new order), then changes.
         */
        private void diff(DatabaseReference ref, Map<String, Object> old, Map<String, Object> now,
                          List<Runnable> events) {
            List<String> order = new ArrayList<>(old.keySet());
            for (Map.Entry<String, Object> e : old.entrySet()) {
                if (now.containsKey(e.getKey())) continue;
                order.remove(e.getKey());
                DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                events.add(() -> child.onChildRemoved(snapshot));
            }
            List<Runnable> changes = new ArrayList<>();
            String previous = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                String key = e.getKey(), prev = previous;
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
                if (!old.containsKey(key)) {
                    order.add(order.indexOf(prev) + 1, key);
                    events.add(() -> child.onChildAdded(snapshot, prev));
                } else if (!Objects.equals(old.get(key), e.getValue())) {
                    boolean indexChanged = !Objects.equals(query.index(key, old.get(key)),
                            query.index(key, e.getValue()));
                    if (indexChanged && order.indexOf(key) != order.indexOf(prev) + 1) {
                        order.remove(key);
                        order.add(order.indexOf(prev) + 1, key);
                        events.add(() -> child.onChildMoved(snapshot, prev));
                    }
                    changes.add(() -> child.onChildChanged(snapshot, prev));
                }
                previous = key;
            }
            events.addAll(changes);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object view) {
        return view instanceof Map ? (Map<String, Object>) view : Collections.emptyMap();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static synchronized Object get(String path) {
        return at(root, path);
    }

    /** The node found by following a '/'-separated path down from node, or null. */
    static Object at(Object node, String path) {
        for (String key : segments(path)) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** Joins and checks a path: empty segments dropped, Firebase's forbidden characters rejected. */
    static String join(String base, String relative) {
        StringBuilder out = new StringBuilder();
        for (String key : (base + "/" + relative).split("/")) {
            if (key.isEmpty()) continue;
            if (key.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + relative
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            out.append(out.length() == 0 ? "" : "/").append(key);
        }
        return out.toString();
    }

    /** Writes each path of updates (values as the app gave them), then posts the events. */
    static synchronized void write(Map<String, Object> updates) {
        Map<String, Object> values = new TreeMap<>();
        for (Map.Entry<String, Object> e : updates.entrySet()) {
            values.put(e.getKey(), Mapper.toTree(e.getValue(), e.getKey()));
        }
        for (Map.Entry<String, Object> e : values.entrySet()) {
            root = put(root, segments(e.getKey()), 0, e.getValue());
        }
        for (Reg reg : new ArrayList<>(regs)) reg.update();
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        TreeMap<String, Object> map = node instanceof Map
                ? new TreeMap<>((SortedMap<String, Object>) node) : new TreeMap<>(KEYS);
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    static synchronized void listen(Query query, ValueEventListener value, ChildEventListener child) {
        Reg reg = new Reg(query, value, child);
        regs.add(reg);
        reg.update();
    }

    static synchronized void once(Query query, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(query.getRef(), query.view(get(query.path)));
        post(() -> listener.onDataChange(snapshot));
    }

    static synchronized void unlisten(Object listener) {
        for (Iterator<Reg> it = regs.iterator(); it.hasNext(); ) {
            Reg reg = it.next();
            if (reg.value == listener || reg.child == listener) {
                reg.active = false;
                it.remove();
            }
        }
    }

    /** Empties the tree and drops every listener, so nothing from an earlier test fires again. */
    static synchronized void reset() {
        root = null;
        for (Reg reg : regs) reg.active = false;
        regs.clear();
    }

    /** Firebase's push id: 8 characters of time, then 12 random ones, counted up within a millisecond. */
    static synchronized String pushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) id[i] = PUSH_CHARS.charAt((int) (now % 64));
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            while (i > 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(id);
    }

    /** Keys that read as 32-bit integers come first, in numeric order, then the rest as strings. */
    static int compareKeys(String a, String b) {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null && !x.equals(y)) return x.compareTo(y);
        if (x != null && y == null) return -1;
        if (x == null && y != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long n = Long.parseLong(key);
        return n < Integer.MIN_VALUE || n > Integer.MAX_VALUE ? null : (int) n;
    }

    /** Firebase's value order: null, false, true, numbers, strings, then objects (all equal). */
    static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || a == null) return rank;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }
}
