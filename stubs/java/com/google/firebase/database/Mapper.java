// Stand-in for the Firebase Realtime Database (not served on Maven Central): turns the app's values
// into tree nodes (maps, beans by their public getters and fields, numbers as Long or Double, server
// values resolved) and tree nodes back into the app's classes (beans by their public setters/fields).
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Mapper {
    private static final Map<Class<?>, Class<?>> BOXES = Map.of(int.class, Integer.class, long.class,
            Long.class, double.class, Double.class, float.class, Float.class, boolean.class, Boolean.class);

    private Mapper() {
    }

    /** The tree form of value written at path: null for nothing (null or an empty map). */
    static Object toTree(Object value, String path) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Double) {
            return value;
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        // Firebase writes an enum by name() and refuses a Character. This stub writes toString()
        // for both, which differs for an enum that overrides toString.
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof List) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Object item : (List<?>) value) map.put(String.valueOf(map.size()), item);
            return toTree(map, path);
        }
        // Any other object is read as a bean here, arrays included. A bean with no properties
        // turns into an empty map and so writes nothing. Firebase instead throws that it found no
        // properties to serialize, and it rejects arrays.
        if (!(value instanceof Map)) return toTree(properties(value), path);
        Map<?, ?> map = (Map<?, ?>) value;
        if (map.containsKey(".sv")) return serverValue(map.get(".sv"), path);
        TreeMap<String, Object> node = new TreeMap<>(Tree.KEYS);
        for (Map.Entry<?, ?> e : map.entrySet()) {
            // Any key type is written as its string form here, whereas Firebase rejects a map
            // whose keys are not strings.
            String key = String.valueOf(e.getKey());
            if (key.isEmpty() || key.matches(".*[/.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid key: " + key
                        + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
            }
            Object child = toTree(e.getValue(), path + "/" + key);
            if (child != null) node.put(key, child);
        }
        return node.isEmpty() ? null : node;
    }

    private static Object serverValue(Object kind, String path) {
        if ("timestamp".equals(kind)) return System.currentTimeMillis();
        Object delta = kind instanceof Map ? ((Map<?, ?>) kind).get("increment") : null;
        if (!(delta instanceof Number)) throw new DatabaseException("Invalid server value: " + kind);
        Object current = Tree.get(Tree.join(path, ""));
        if (!(current instanceof Number)) return toTree(delta, path);
        if (current instanceof Long && delta instanceof Long) return (Long) current + (Long) delta;
        return ((Number) current).doubleValue() + ((Number) delta).doubleValue();
    }

    /** A bean's properties: public fields and public getters, skipping those marked @Exclude. */
    private static Map<String, Object> properties(Object bean) {
        Map<String, Object> out = new HashMap<>();
        try {
            for (Field f : bean.getClass().getFields()) {
                if (include(f.getModifiers(), f.isAnnotationPresent(Exclude.class))) out.put(f.getName(), f.get(bean));
            }
            for (Method m : bean.getClass().getMethods()) {
                String name = m.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix > 0 && name.length() > prefix && m.getParameterCount() == 0
                        && m.getReturnType() != void.class && m.getDeclaringClass() != Object.class
                        && include(m.getModifiers(), m.isAnnotationPresent(Exclude.class))) {
                    out.put(propertyName(name.substring(prefix)), m.invoke(bean));
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new DatabaseException("Could not serialize " + bean.getClass().getName() + ": " + e);
        }
        return out;
    }

    private static boolean include(int modifiers, boolean excluded) {
        return !excluded && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    /** "Url_pro" -> "url_pro", "URL" -> "url": the leading capitals lowered, as Firebase names them. */
    private static String propertyName(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** A mutable copy of a node: maps as LinkedHashMaps (in the node's order), leaves as they are. */
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) out.put((String) e.getKey(), plain(e.getValue()));
        return out;
    }

    /** A node read as the given class, converting numbers as Firebase does and failing as it does. */
    @SuppressWarnings("unchecked")
    static <T> T convert(Object node, Class<T> type) {
        if (node == null) return null;
        Class<?> t = BOXES.getOrDefault(type, type);
        Object out;
        if (t == Object.class || (t.isInstance(node) && !(node instanceof Map))) {
            out = plain(node);
        } else if (node instanceof Number && (t == Integer.class || t == Long.class)) {
            double d = ((Number) node).doubleValue();
            boolean isInt = t == Integer.class;
            if (isInt ? d < Integer.MIN_VALUE || d > Integer.MAX_VALUE : d < Long.MIN_VALUE || d > Long.MAX_VALUE) {
                throw new DatabaseException("Numeric value out of " + (isInt ? 32 : 64) + "-bit integer range: " + d);
            }
            out = isInt ? (Object) ((Number) node).intValue() : (Object) ((Number) node).longValue();
        } else if (node instanceof Number && (t == Double.class || t == Float.class)) {
            double d = ((Number) node).doubleValue();
            out = t == Double.class ? (Object) d : (Object) (float) d;
        } else if (node instanceof String && t.isEnum()) {
            out = Enum.valueOf(t.asSubclass(Enum.class), (String) node);
        } else if (node instanceof Map && t.isAssignableFrom(HashMap.class)) {
            out = plain(node);
        } else if (node instanceof Map && !t.isPrimitive() && !t.isInterface() && !t.getName().startsWith("java.")) {
            out = bean((Map<?, ?>) node, t);
        } else {
            throw new DatabaseException("Failed to convert value of type " + node.getClass().getName()
                    + " to " + type.getSimpleName());
        }
        return (T) out;
    }

    /** A new bean (no-argument constructor) filled through its setters or public fields; other keys ignored. */
    private static Object bean(Map<?, ?> node, Class<?> type) {
        try {
            Object bean = type.getDeclaredConstructor().newInstance();
            Map<String, Method> setters = new HashMap<>();
            for (Method m : type.getMethods()) {
                if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1
                        && include(m.getModifiers(), m.isAnnotationPresent(Exclude.class))) {
                    setters.put(propertyName(m.getName().substring(3)), m);
                }
            }
            for (Map.Entry<?, ?> e : node.entrySet()) {
                Method setter = setters.get((String) e.getKey());
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                try {
                    Field f = type.getField((String) e.getKey());
                    if (include(f.getModifiers(), f.isAnnotationPresent(Exclude.class))) {
                        f.set(bean, convert(e.getValue(), f.getType()));
                    }
                } catch (NoSuchFieldException ignored) {
                    // Firebase only logs a warning for a key the class has no setter or field for.
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize " + type.getName() + ": " + e);
        }
    }
}
