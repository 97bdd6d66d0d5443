/*
 * View.OnTouchListener that forwards the view and MotionEvent to _lambda$onCreateView$3 on the
 * MapFragment in arg$1 and returns its boolean, which Android treats as whether the touch was
 * consumed.
 */
package com.prironia.fragment;

import android.view.MotionEvent;
import android.view.View;

final class MapFragment$$Lambda$6 implements View.OnTouchListener {
    private final MapFragment arg$1;

    private MapFragment$$Lambda$6(MapFragment mapFragment) {
        this.arg$1 = mapFragment;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.arg$1._lambda$onCreateView$3(view, motionEvent);
    }

    public static View.OnTouchListener lambdaFactory$(MapFragment mapFragment) {
        return new MapFragment$$Lambda$6(mapFragment);
    }
}
