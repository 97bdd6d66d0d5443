/*
 * Func2 that casts its arguments to a SpecialZone and a SpecialZoneAdapter and returns the result
 * of MapFragment._lambda$subscribeToSpecialZones$26; holding no state, it is a single shared
 * instance created in the static initializer.
 */
package com.prironia.fragment;

import com.prironia.adapter.SpecialZoneAdapter;
import com.prironia.model.SpecialZone;

import rx.functions.Func2;

final class MapFragment$$Lambda$44 implements Func2 {
    private static final MapFragment$$Lambda$44 instance;

    private MapFragment$$Lambda$44() {
    }

    public Object call(Object zone, Object adapter) {
        return MapFragment._lambda$subscribeToSpecialZones$26((SpecialZone) zone, (SpecialZoneAdapter) adapter);
    }

    static {
        instance = new MapFragment$$Lambda$44();
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }
}
