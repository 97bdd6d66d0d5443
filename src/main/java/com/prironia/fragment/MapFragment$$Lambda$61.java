/*
 * Func1 that casts each value to Location and returns the result of
 * _lambda$subscribeToOneTimeCowVehicleRefresh$32 on the MapFragment captured in arg$1;
 * lambdaFactory$ creates a new instance per call.
 */
package com.prironia.fragment;

import com.prironia.model.Location;

import rx.functions.Func1;

final class MapFragment$$Lambda$61 implements Func1 {
    private final MapFragment arg$1;

    private MapFragment$$Lambda$61(MapFragment mapFragment) {
        this.arg$1 = mapFragment;
    }

    public Object call(Object location) {
        return this.arg$1._lambda$subscribeToOneTimeCowVehicleRefresh$32((Location) location);
    }

    public static Func1 lambdaFactory$(MapFragment mapFragment) {
        return new MapFragment$$Lambda$61(mapFragment);
    }
}
