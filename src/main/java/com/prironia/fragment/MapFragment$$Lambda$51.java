package com.prironia.fragment;

import com.prironia.adapter.DaltemexAdapter;

import java.util.List;

import rx.functions.Func2;

/**
 * Stateless Func2 pairing a daltemex list with its adapter; a single instance is shared because
 * nothing is captured.
 */
final class MapFragment$$Lambda$51 implements Func2 {
    private static final MapFragment$$Lambda$51 instance;

    private MapFragment$$Lambda$51() {
    }

    public Object call(Object parkspots, Object adapter) {
        return MapFragment._lambda$subscribeToParkspots$29((List) parkspots, (DaltemexAdapter) adapter);
    }

    static {
        instance = new MapFragment$$Lambda$51();
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }
}
