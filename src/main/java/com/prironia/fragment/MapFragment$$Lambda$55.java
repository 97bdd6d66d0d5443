/*
 * Action1 that hands each received value, cast to List, to setData on the LocationAdapter held in
 * arg$1; each lambdaFactory$ call wraps the given adapter in a new instance.
 */
package com.prironia.fragment;

import com.prironia.adapter.LocationAdapter;

import java.util.List;

import rx.functions.Action1;

final class MapFragment$$Lambda$55 implements Action1 {
    private final LocationAdapter arg$1;

    private MapFragment$$Lambda$55(LocationAdapter locationAdapter) {
        this.arg$1 = locationAdapter;
    }

    public void call(Object locations) {
        this.arg$1.setData((List) locations);
    }

    public static Action1 lambdaFactory$(LocationAdapter locationAdapter) {
        return new MapFragment$$Lambda$55(locationAdapter);
    }
}
