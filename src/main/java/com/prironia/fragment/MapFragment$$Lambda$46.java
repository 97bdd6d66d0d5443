/*
 * Action1 that passes each received value, cast to List, to setZones on the SpecialZoneAdapter
 * held in arg$1; a value that is not a List fails the cast with ClassCastException before setZones
 * runs.
 */
package com.prironia.fragment;

import com.prironia.adapter.SpecialZoneAdapter;

import java.util.List;

import rx.functions.Action1;

final class MapFragment$$Lambda$46 implements Action1 {
    private final SpecialZoneAdapter arg$1;

    private MapFragment$$Lambda$46(SpecialZoneAdapter specialZoneAdapter) {
        this.arg$1 = specialZoneAdapter;
    }

    public void call(Object zones) {
        this.arg$1.setZones((List) zones);
    }

    public static Action1 lambdaFactory$(SpecialZoneAdapter specialZoneAdapter) {
        return new MapFragment$$Lambda$46(specialZoneAdapter);
    }
}
