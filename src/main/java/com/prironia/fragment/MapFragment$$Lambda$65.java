/*
 * Action1 that casts each value to Throwable and passes it to the static
 * MapFragment._lambda$subscribeToHighlightingSelectedVehicle$36; one shared instance is built in
 * the static initializer.
 */
package com.prironia.fragment;

import rx.functions.Action1;

final class MapFragment$$Lambda$65 implements Action1 {
    private static final MapFragment$$Lambda$65 instance;

    private MapFragment$$Lambda$65() {
    }

    public void call(Object throwable) {
        MapFragment._lambda$subscribeToHighlightingSelectedVehicle$36((Throwable) throwable);
    }

    static {
        instance = new MapFragment$$Lambda$65();
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }
}
