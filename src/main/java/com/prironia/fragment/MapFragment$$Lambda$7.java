/*
 * Action0 that calls _lambda$onCreateView$4 on the MapFragment captured in arg$1 each time it is
 * invoked; lambdaFactory$ builds a new instance per call.
 */
package com.prironia.fragment;

import rx.functions.Action0;

final class MapFragment$$Lambda$7 implements Action0 {
    private final MapFragment arg$1;

    private MapFragment$$Lambda$7(MapFragment mapFragment) {
        this.arg$1 = mapFragment;
    }

    public void call() {
        this.arg$1._lambda$onCreateView$4();
    }

    public static Action0 lambdaFactory$(MapFragment mapFragment) {
        return new MapFragment$$Lambda$7(mapFragment);
    }
}
