/*
 * Func2 that casts its arguments to an AnyMap and a LatLngBounds and returns the result of
 * MapFragment._lambda$subscribeToPeldeDexMapCentering$31; being stateless, it is one instance
 * shared through lambdaFactory$.
 */
package com.prironia.fragment;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.model.LatLngBounds;

import rx.functions.Func2;

final class MapFragment$$Lambda$58 implements Func2 {
    private static final MapFragment$$Lambda$58 instance;

    private MapFragment$$Lambda$58() {
    }

    public Object call(Object map, Object bounds) {
        return MapFragment._lambda$subscribeToPeldeDexMapCentering$31((AnyMap) map, (LatLngBounds) bounds);
    }

    static {
        instance = new MapFragment$$Lambda$58();
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }
}
