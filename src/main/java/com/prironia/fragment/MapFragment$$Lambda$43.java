/*
 * Action1 that casts each value it receives to a List and passes it to handleAmgVehicleListUpdate
 * on the MapFragment held in arg$1; each lambdaFactory$ call builds a new instance.
 */
package com.prironia.fragment;

import java.util.List;

import rx.functions.Action1;

final class MapFragment$$Lambda$43 implements Action1 {
    private final MapFragment arg$1;

    private MapFragment$$Lambda$43(MapFragment mapFragment) {
        this.arg$1 = mapFragment;
    }

    public void call(Object vehicles) {
        this.arg$1.handleAmgVehicleListUpdate((List) vehicles);
    }

    public static Action1 lambdaFactory$(MapFragment mapFragment) {
        return new MapFragment$$Lambda$43(mapFragment);
    }
}
