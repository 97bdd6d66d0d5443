/*
 * Func1 that casts each value to VehicleMapAdapter.VehicleState and returns the result of the
 * static MapFragment._lambda$getReservedVehicleState$5; it holds no state, so one instance is
 * shared through lambdaFactory$.
 */
package com.prironia.fragment;

import com.prironia.adapter.VehicleMapAdapter;

import rx.functions.Func1;

final class MapFragment$$Lambda$8 implements Func1 {
    private static final MapFragment$$Lambda$8 instance;

    private MapFragment$$Lambda$8() {
    }

    public Object call(Object vehicleState) {
        return MapFragment._lambda$getReservedVehicleState$5((VehicleMapAdapter.VehicleState) vehicleState);
    }

    static {
        instance = new MapFragment$$Lambda$8();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
