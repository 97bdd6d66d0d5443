package com.prironia.android.cow.intents.vehicle;

import android.content.Intent;

import com.prironia.android.cow.model.VehicleDtoParcelable;

/**
 * This Intent notifies the application about the vehicles which are available at a certain station.
 */
public class UpdateVehicleListForStationIntent extends Intent {

    // state constants
    public static final String ACTION = VehicleActionType.ACTION_COW_UPDATEVEHICLELISTATSTATION.name();

    /**
     * Constructor to generate the Intent with its Action, the station id and the vehicle list as extras.
     *
     * @param stationId   The id of the station, for which the vehicle list should be determined.
     * @param vehicleList The list of available vehicles at the given station.
     */
    public UpdateVehicleListForStationIntent(long stationId, VehicleDtoParcelable[] vehicleList) {
        super(ACTION);

        // set necessary extras
        this.putExtra("STATIONID", stationId);
        // The station id is stored under STATIONID, a different key from the KEYSTATION key read
        // by RequestVehicleListAtStationIntent. Receivers must use these exact names.
        this.putExtra("VEHICLE_LIST", vehicleList);
    }
}
