/*
 * View.OnClickListener that passes each clicked view to _lambda$onCreateView$2 on the MapFragment
 * held in arg$1; a new listener is built for each lambdaFactory$ call.
 */
package com.prironia.fragment;

import android.view.View;

final class MapFragment$$Lambda$5 implements View.OnClickListener {
    private final MapFragment arg$1;

    private MapFragment$$Lambda$5(MapFragment mapFragment) {
        this.arg$1 = mapFragment;
    }

    public void onClick(View view) {
        this.arg$1._lambda$onCreateView$2(view);
    }

    public static View.OnClickListener lambdaFactory$(MapFragment mapFragment) {
        return new MapFragment$$Lambda$5(mapFragment);
    }
}
