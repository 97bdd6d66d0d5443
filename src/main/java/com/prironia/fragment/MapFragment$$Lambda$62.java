/*
 * Func1 that casts each value to Boolean and returns what
 * _lambda$subscribeToHighlightingSelectedVehicle$33 on the MapFragment in arg$1 gives for the
 * captured VehicleState and that flag.
 */
package com.prironia.fragment;

import com.prironia.adapter.VehicleMapAdapter;

import rx.functions.Func1;

final class MapFragment$$Lambda$62 implements Func1 {
    private final MapFragment arg$1;
    private final VehicleMapAdapter.VehicleState arg$2;

    private MapFragment$$Lambda$62(MapFragment mapFragment, VehicleMapAdapter.VehicleState vehicleState) {
        this.arg$1 = mapFragment;
        this.arg$2 = vehicleState;
    }

    public Object call(Object flag) {
        // The VehicleState in arg$2 is fixed when the instance is built, so every emitted flag is
        // paired with that same state object.
        return this.arg$1._lambda$subscribeToHighlightingSelectedVehicle$33(this.arg$2, (Boolean) flag);
    }

    public static Func1 lambdaFactory$(MapFragment mapFragment, VehicleMapAdapter.VehicleState vehicleState) {
        return new MapFragment$$Lambda$62(mapFragment, vehicleState);
    }
}
