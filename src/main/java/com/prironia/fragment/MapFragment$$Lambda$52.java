package com.prironia.fragment;

import com.prironia.adapter.DaltemexAdapter;

import java.util.List;

import rx.functions.Action1;

final class MapFragment$$Lambda$52 implements Action1 {
    private final DaltemexAdapter arg$1;

    private MapFragment$$Lambda$52(DaltemexAdapter daltemexAdapter) {
        this.arg$1 = daltemexAdapter;
    }

    /**
     * Hands each emitted daltemex list to the captured adapter; the cast to List is unchecked
     * against element type.
     */
    public void call(Object parkspots) {
        this.arg$1.setData((List) parkspots);
    }

    public static Action1 lambdaFactory$(DaltemexAdapter daltemexAdapter) {
        return new MapFragment$$Lambda$52(daltemexAdapter);
    }
}
