/*
 * Action1 handing each received value, cast to Throwable, to LogWrapper.e; a non-Throwable fails
 * the cast, and every lambdaFactory$ call returns the same stateless instance.
 */
package com.prironia.fragment;

import com.prironia.utils.LogWrapper;

import rx.functions.Action1;

final class MapFragment$$Lambda$53 implements Action1 {
    private static final MapFragment$$Lambda$53 instance;

    private MapFragment$$Lambda$53() {
    }

    public void call(Object throwable) {
        LogWrapper.e((Throwable) throwable);
    }

    static {
        instance = new MapFragment$$Lambda$53();
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }
}
