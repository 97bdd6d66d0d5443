/*
 * Action1 that casts each received value to Throwable and hands it to LogWrapper.e; it captures
 * nothing, so lambdaFactory$ returns one instance shared by every caller.
 */
package com.prironia.fragment;

import com.prironia.utils.LogWrapper;

import rx.functions.Action1;

final class MapFragment$$Lambda$47 implements Action1 {
    private static final MapFragment$$Lambda$47 instance;

    private MapFragment$$Lambda$47() {
    }

    public void call(Object throwable) {
        LogWrapper.e((Throwable) throwable);
    }

    static {
        instance = new MapFragment$$Lambda$47();
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }
}
