/*
 * Func2 that casts its two arguments to a List and an Any2GoVehicleMapAdapter and returns whatever
 * MapFragment._lambda$subscribeToAmgVehicles$25 returns for them; nothing is captured, so
 * lambdaFactory$ hands out one shared instance.
 */
package com.prironia.fragment;

import com.prironia.any2go.map.Any2GoVehicleMapAdapter;

import java.util.List;

import rx.functions.Func2;

final class MapFragment$$Lambda$42 implements Func2 {
    private static final MapFragment$$Lambda$42 instance;

    private MapFragment$$Lambda$42() {
    }

    public Object call(Object vehicles, Object adapter) {
        return MapFragment._lambda$subscribeToAmgVehicles$25((List) vehicles, (Any2GoVehicleMapAdapter) adapter);
    }

    static {
        instance = new MapFragment$$Lambda$42();
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }
}
