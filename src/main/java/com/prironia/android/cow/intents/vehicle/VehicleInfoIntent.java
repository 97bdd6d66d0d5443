/*
 * Builds and reads an Intent that carries one vehicle info parcelable under "VEHICLE_INFO".
 */
package com.prironia.android.cow.intents.vehicle;

import android.content.Intent;

import com.prironia.android.cow.model.VehicleInfoParcelable;

public class VehicleInfoIntent extends Intent {
    public static final String ACTION = VehicleActionType.ACTION_COW_VEHICLEINFO.name();

    public VehicleInfoIntent(VehicleInfoParcelable vehicle) {
        super(ACTION);

        // A null vehicle adds no extra, so getVehicle later returns null for it.
        if (vehicle != null) {
            putExtra("VEHICLE_INFO", vehicle);
        }
    }

    public static VehicleInfoParcelable getVehicle(Intent intent) {
        // Rejects a null intent and any intent with a different action before the extra is read.
        if (intent == null || !ACTION.equals(intent.getAction())) throw new IllegalArgumentException("intent");

        return intent.getParcelableExtra("VEHICLE_INFO");
    }
}
