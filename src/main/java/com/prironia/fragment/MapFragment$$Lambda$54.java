/*
 * Func2 that casts its arguments to a List and a LocationAdapter and returns the result of
 * MapFragment._lambda$subscribeToLocations$30; since it captures nothing, lambdaFactory$ returns
 * one instance created in the static initializer.
 */
package com.prironia.fragment;

import com.prironia.adapter.LocationAdapter;

import java.util.List;

import rx.functions.Func2;

final class MapFragment$$Lambda$54 implements Func2 {
    private static final MapFragment$$Lambda$54 instance;

    private MapFragment$$Lambda$54() {
    }

    public Object call(Object locations, Object adapter) {
        return MapFragment._lambda$subscribeToLocations$30((List) locations, (LocationAdapter) adapter);
    }

    static {
        instance = new MapFragment$$Lambda$54();
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }
}
