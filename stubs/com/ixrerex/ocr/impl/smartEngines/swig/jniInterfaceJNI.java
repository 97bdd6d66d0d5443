// Stand-in for part of the identity SDK's OCR engine bindings (Smart Engines, a native engine that
// is not served and not rebuilt): the native calls of the point and vector wrappers, kept
// on a Java heap of handles instead of native memory.
package com.ixrerex.ocr.impl.smartEngines.swig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class jniInterfaceJNI {
    /**
     * Handles here are keys into this map, counted up from 1, rather than native pointers as in
     * real SWIG bindings; an object stays in this map until its delete call frees the key.
     */
    private static final Map<Long, Object> HEAP = new HashMap<>();
    private static long nextHandle = 1;

    private jniInterfaceJNI() {
    }

    private static synchronized long allocate(Object value) {
        long handle = nextHandle++;
        HEAP.put(handle, value);
        return handle;
    }

    private static synchronized Object at(long handle) {
        return HEAP.get(handle);
    }

    private static synchronized void free(long handle) {
        HEAP.remove(handle);
    }

    /** A vector keeps the handles of its elements and the capacity it reserved. */
    private static final class Vector {
        final List<Long> elements = new ArrayList<>();
        long capacity;
    }

    @SuppressWarnings("unchecked")
    private static Vector vector(long handle) {
        return (Vector) at(handle);
    }

    static long new_OcrPoint__SWIG_0(int x, int y) {
        return allocate(new int[]{x, y});
    }

    static long new_OcrPoint__SWIG_1(int x) {
        return new_OcrPoint__SWIG_0(x, 0);
    }

    static long new_OcrPoint__SWIG_2() {
        return new_OcrPoint__SWIG_0(0, 0);
    }

    static int OcrPoint_getX(long handle, OcrPoint point) {
        return ((int[]) at(handle))[0];
    }

    static int OcrPoint_getY(long handle, OcrPoint point) {
        return ((int[]) at(handle))[1];
    }

    static void delete_OcrPoint(long handle) {
        free(handle);
    }

    private static long newVector(long size) {
        Vector vector = new Vector();
        for (long i = 0; i < size; i++) {
            // A native vector of size n holds n default-built elements, but each of these n slots
            // holds handle 0, the value that getCPtr gives for a null wrapper.
            vector.elements.add(0L);
        }
        vector.capacity = size;
        return allocate(vector);
    }

    private static void add(long handle, long element) {
        Vector vector = vector(handle);
        vector.elements.add(element);
        vector.capacity = Math.max(vector.capacity, vector.elements.size());
    }

    private static long get(long handle, int i) {
        return vector(handle).elements.get(i);
    }

    private static void set(long handle, int i, long element) {
        vector(handle).elements.set(i, element);
    }

    private static void reserve(long handle, long n) {
        Vector vector = vector(handle);
        vector.capacity = Math.max(vector.capacity, n);
    }

    static long new_OcrQuadrangleVector__SWIG_0() { return newVector(0); }
    static long new_OcrQuadrangleVector__SWIG_1(long n) { return newVector(n); }
    static void delete_OcrQuadrangleVector(long handle) { free(handle); }
    static void OcrQuadrangleVector_add(long handle, OcrQuadrangleVector self, long element, OcrQuadrangle x) { add(handle, element); }
    static long OcrQuadrangleVector_capacity(long handle, OcrQuadrangleVector self) { return vector(handle).capacity; }
    static void OcrQuadrangleVector_clear(long handle, OcrQuadrangleVector self) { vector(handle).elements.clear(); }
    static long OcrQuadrangleVector_get(long handle, OcrQuadrangleVector self, int i) { return get(handle, i); }
    static boolean OcrQuadrangleVector_isEmpty(long handle, OcrQuadrangleVector self) { return vector(handle).elements.isEmpty(); }
    static void OcrQuadrangleVector_reserve(long handle, OcrQuadrangleVector self, long n) { reserve(handle, n); }
    static void OcrQuadrangleVector_set(long handle, OcrQuadrangleVector self, int i, long element, OcrQuadrangle val) { set(handle, i, element); }
    static long OcrQuadrangleVector_size(long handle, OcrQuadrangleVector self) { return vector(handle).elements.size(); }

    static long new_OcrTimingRecordVector__SWIG_0() { return newVector(0); }
    static long new_OcrTimingRecordVector__SWIG_1(long n) { return newVector(n); }
    static void delete_OcrTimingRecordVector(long handle) { free(handle); }
    static void OcrTimingRecordVector_add(long handle, OcrTimingRecordVector self, long element, OcrTimingRecord x) { add(handle, element); }
    static long OcrTimingRecordVector_capacity(long handle, OcrTimingRecordVector self) { return vector(handle).capacity; }
    static void OcrTimingRecordVector_clear(long handle, OcrTimingRecordVector self) { vector(handle).elements.clear(); }
    static long OcrTimingRecordVector_get(long handle, OcrTimingRecordVector self, int i) { return get(handle, i); }
    static boolean OcrTimingRecordVector_isEmpty(long handle, OcrTimingRecordVector self) { return vector(handle).elements.isEmpty(); }
    static void OcrTimingRecordVector_reserve(long handle, OcrTimingRecordVector self, long n) { reserve(handle, n); }
    static void OcrTimingRecordVector_set(long handle, OcrTimingRecordVector self, int i, long element, OcrTimingRecord val) { set(handle, i, element); }
    static long OcrTimingRecordVector_size(long handle, OcrTimingRecordVector self) { return vector(handle).elements.size(); }
}
