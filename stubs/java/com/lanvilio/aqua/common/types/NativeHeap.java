// Stand-in for the native aqua engine's memory (libaqua is not rebuilt here): what SWIG would
// keep behind a native pointer lives here, in the JVM, under a numeric handle.
package com.lanvilio.aqua.common.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class NativeHeap {
    private static final Map<Long, Object> sObjects = new ConcurrentHashMap<>();
    private static final AtomicLong sNext = new AtomicLong(1);

    public static long alloc(Object object) {
        long handle = sNext.getAndIncrement();
        sObjects.put(handle, object);
        return handle;
    }

    public static long newStruct() {
        return alloc(new HashMap<String, Object>());
    }

    public static <T> long newList() {
        return alloc(new ArrayList<T>());
    }

    public static void free(long handle) {
        sObjects.remove(handle);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> list(long handle) {
        return (List<T>) sObjects.get(handle);
    }

    @SuppressWarnings("unchecked")
    public static void set(long handle, String field, Object value) {
        ((Map<String, Object>) sObjects.get(handle)).put(field, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(long handle, String field, T defaultValue) {
        Object value = ((Map<String, Object>) sObjects.get(handle)).get(field);
        return value == null ? defaultValue : (T) value;
    }
}
