/*
 * Func2 that casts its arguments to a List and a ZoneAdapter and returns the result of the static
 * MapFragment._lambda$subscribeToZones$28; the single shared instance is set up once in the static
 * block.
 */
package com.prironia.fragment;

import com.prironia.adapter.ZoneAdapter;

import java.util.List;

import rx.functions.Func2;

final class MapFragment$$Lambda$48 implements Func2 {
    private static final MapFragment$$Lambda$48 instance;

    private MapFragment$$Lambda$48() {
    }

    public Object call(Object zones, Object adapter) {
        return MapFragment._lambda$subscribeToZones$28((List) zones, (ZoneAdapter) adapter);
    }

    static {
        instance = new MapFragment$$Lambda$48();
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }
}
