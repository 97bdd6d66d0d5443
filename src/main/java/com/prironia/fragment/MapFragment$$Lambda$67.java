/*
 * Func1 that casts each value to Any2GoVehicle and returns the result of the static
 * MapFragment._lambda$null$18 for the InputVehicle captured in arg$1 and that vehicle;
 * lambdaFactory$ makes one instance per call.
 */
package com.prironia.fragment;

import com.prironia.any2go.api.Any2GoVehicle;
import com.prironia.model.InputVehicle;

import rx.functions.Func1;

final class MapFragment$$Lambda$67 implements Func1 {
    private final InputVehicle arg$1;

    private MapFragment$$Lambda$67(InputVehicle inputVehicle) {
        this.arg$1 = inputVehicle;
    }

    public Object call(Object vehicle) {
        return MapFragment._lambda$null$18(this.arg$1, (Any2GoVehicle) vehicle);
    }

    public static Func1 lambdaFactory$(InputVehicle inputVehicle) {
        return new MapFragment$$Lambda$67(inputVehicle);
    }
}
