/*
 * Action1 that casts each value to Throwable and calls LogWrapper.e with it; it holds no fields,
 * so lambdaFactory$ always returns the single static instance.
 */
package com.prironia.fragment;

import com.prironia.utils.LogWrapper;

import rx.functions.Action1;

final class MapFragment$$Lambda$60 implements Action1 {
    private static final MapFragment$$Lambda$60 instance;

    private MapFragment$$Lambda$60() {
    }

    public void call(Object throwable) {
        LogWrapper.e((Throwable) throwable);
    }

    static {
        instance = new MapFragment$$Lambda$60();
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }
}
