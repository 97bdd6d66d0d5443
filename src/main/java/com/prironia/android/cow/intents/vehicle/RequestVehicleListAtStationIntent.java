package com.prironia.android.cow.intents.vehicle;

import android.content.Intent;

/**
 * This Intent notifies CoW that the vehicle list for a certain station is requested to be updated (from cache).
 */
public class RequestVehicleListAtStationIntent extends Intent {

    // state constants
    public static final String ACTION = VehicleActionType.ACTION_COW_REQUESTVEHICLELISTATSTATION.name();

    /**
     * Returns the station id for which the vehicle list check is requested.
     *
     * @return The requested station id
     */
    public long getStationId() {
        // This returns -1 when the KEYSTATION extra is absent, so -1 cannot double as a real
        // station id.
        return this.getLongExtra("KEYSTATION", -1);
    }
}
