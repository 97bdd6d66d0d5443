/*
 * Action1 forwarding each received value, cast to List, to setZones on the ZoneAdapter captured at
 * construction; lambdaFactory$ creates a fresh instance per call, so each one binds its own
 * adapter.
 */
package com.prironia.fragment;

import com.prironia.adapter.ZoneAdapter;

import java.util.List;

import rx.functions.Action1;

final class MapFragment$$Lambda$49 implements Action1 {
    private final ZoneAdapter arg$1;

    private MapFragment$$Lambda$49(ZoneAdapter zoneAdapter) {
        this.arg$1 = zoneAdapter;
    }

    public void call(Object zones) {
        this.arg$1.setZones((List) zones);
    }

    public static Action1 lambdaFactory$(ZoneAdapter zoneAdapter) {
        return new MapFragment$$Lambda$49(zoneAdapter);
    }
}
