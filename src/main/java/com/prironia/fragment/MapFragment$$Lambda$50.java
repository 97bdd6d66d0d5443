/*
 * Action1 that casts each value to Throwable and passes it to LogWrapper.e; as no state is
 * captured, the static initializer builds the one instance lambdaFactory$ returns.
 */
package com.prironia.fragment;

import com.prironia.utils.LogWrapper;

import rx.functions.Action1;

final class MapFragment$$Lambda$50 implements Action1 {
    private static final MapFragment$$Lambda$50 instance;

    private MapFragment$$Lambda$50() {
    }

    public void call(Object throwable) {
        LogWrapper.e((Throwable) throwable);
    }

    static {
        instance = new MapFragment$$Lambda$50();
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }
}
