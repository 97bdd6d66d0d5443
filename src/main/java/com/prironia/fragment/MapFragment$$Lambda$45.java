/*
 * Func1 mapping a value, cast to SpecialZone, through the static
 * MapFragment._lambda$subscribeToSpecialZones$27; lambdaFactory$ always returns the one instance
 * built when the class initializes.
 */
package com.prironia.fragment;

import com.prironia.model.SpecialZone;

import rx.functions.Func1;

final class MapFragment$$Lambda$45 implements Func1 {
    private static final MapFragment$$Lambda$45 instance;

    private MapFragment$$Lambda$45() {
    }

    public Object call(Object zone) {
        return MapFragment._lambda$subscribeToSpecialZones$27((SpecialZone) zone);
    }

    static {
        instance = new MapFragment$$Lambda$45();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
