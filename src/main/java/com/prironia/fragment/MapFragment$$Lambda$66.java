/*
 * View.OnClickListener that calls _lambda$showCountdown$37 on the MapFragment in arg$1 with the
 * VehicleState in arg$2 and the clicked view.
 */
package com.prironia.fragment;

import android.view.View;

import com.prironia.adapter.VehicleMapAdapter;

final class MapFragment$$Lambda$66 implements View.OnClickListener {
    private final MapFragment arg$1;
    private final VehicleMapAdapter.VehicleState arg$2;

    private MapFragment$$Lambda$66(MapFragment mapFragment, VehicleMapAdapter.VehicleState vehicleState) {
        this.arg$1 = mapFragment;
        this.arg$2 = vehicleState;
    }

    public void onClick(View view) {
        // The state passed is the one bound by lambdaFactory$, not looked up at click time, so
        // every later click uses that same VehicleState object.
        this.arg$1._lambda$showCountdown$37(this.arg$2, view);
    }

    public static View.OnClickListener lambdaFactory$(MapFragment mapFragment, VehicleMapAdapter.VehicleState vehicleState) {
        return new MapFragment$$Lambda$66(mapFragment, vehicleState);
    }
}
