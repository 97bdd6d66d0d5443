/*
 * Func1 that casts each value to Marker and returns the result of the static
 * MapFragment._lambda$subscribeToHighlightingSelectedVehicle$34; with nothing captured,
 * lambdaFactory$ always returns the same instance.
 */
package com.prironia.fragment;

import net.syvodor.maps.model.Marker;

import rx.functions.Func1;

final class MapFragment$$Lambda$63 implements Func1 {
    private static final MapFragment$$Lambda$63 instance;

    private MapFragment$$Lambda$63() {
    }

    public Object call(Object marker) {
        return MapFragment._lambda$subscribeToHighlightingSelectedVehicle$34((Marker) marker);
    }

    static {
        instance = new MapFragment$$Lambda$63();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
