/*
 * Action1 that casts each value it gets to Throwable and passes it on to LogWrapper.e; one
 * instance, built in the static block, is shared through lambdaFactory$.
 */
package com.prironia.fragment;

import com.prironia.utils.LogWrapper;

import rx.functions.Action1;

final class MapFragment$$Lambda$56 implements Action1 {
    private static final MapFragment$$Lambda$56 instance;

    private MapFragment$$Lambda$56() {
    }

    public void call(Object throwable) {
        LogWrapper.e((Throwable) throwable);
    }

    static {
        instance = new MapFragment$$Lambda$56();
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }
}
