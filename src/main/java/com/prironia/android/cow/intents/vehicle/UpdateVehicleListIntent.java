/*
 * Wraps an array of vehicle parcelables as the "VEHICLE_LIST" extra of an Intent whose action is
 * the ACTION_COW_UPDATEVEHICLELIST constant name.
 */
package com.prironia.android.cow.intents.vehicle;

import android.content.Intent;

import com.prironia.android.cow.model.VehicleDtoParcelable;

public class UpdateVehicleListIntent extends Intent
{
    public static final String ACTION = VehicleActionType.ACTION_COW_UPDATEVEHICLELIST.name();
    public UpdateVehicleListIntent(VehicleDtoParcelable[] vehicleList) {
        super(ACTION);

        putExtra("VEHICLE_LIST", vehicleList);
    }
}
