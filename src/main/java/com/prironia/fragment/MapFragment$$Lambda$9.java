/*
 * Func1 that casts each value to VehicleMapAdapter.VehicleState and returns the result of
 * MapFragment._lambda$findVehicleStateByVin$6 for the String in arg$1 and that state; each
 * lambdaFactory$ call binds its own String.
 */
package com.prironia.fragment;

import com.prironia.adapter.VehicleMapAdapter;

import rx.functions.Func1;

final class MapFragment$$Lambda$9 implements Func1 {
    private final String arg$1;

    private MapFragment$$Lambda$9(String vin) {
        this.arg$1 = vin;
    }

    public Object call(Object vehicleState) {
        return MapFragment._lambda$findVehicleStateByVin$6(this.arg$1, (VehicleMapAdapter.VehicleState) vehicleState);
    }

    public static Func1 lambdaFactory$(String vin) {
        return new MapFragment$$Lambda$9(vin);
    }
}
