/*
 * Action1 that casts each value to Marker and passes it to
 * _lambda$subscribeToHighlightingSelectedVehicle$35 on the MapFragment held in arg$1; a new
 * instance is made per lambdaFactory$ call.
 */
package com.prironia.fragment;

import net.syvodor.maps.model.Marker;

import rx.functions.Action1;

final class MapFragment$$Lambda$64 implements Action1 {
    private final MapFragment arg$1;

    private MapFragment$$Lambda$64(MapFragment mapFragment) {
        this.arg$1 = mapFragment;
    }

    public void call(Object marker) {
        this.arg$1._lambda$subscribeToHighlightingSelectedVehicle$35((Marker) marker);
    }

    public static Action1 lambdaFactory$(MapFragment mapFragment) {
        return new MapFragment$$Lambda$64(mapFragment);
    }
}
