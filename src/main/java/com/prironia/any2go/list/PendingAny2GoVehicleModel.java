/*
 * Holds one InputVehicle in memory, starting as null, that anyone holding the same model instance
 * can read or replace.
 */
package com.prironia.any2go.list;

import com.prironia.model.InputVehicle;

public class PendingAny2GoVehicleModel {

    private InputVehicle pendingVehicle;

    public InputVehicle getPendingVehicle() {
        return pendingVehicle;
    }

    public void setPendingVehicle(InputVehicle pendingVehicle) {
        this.pendingVehicle = pendingVehicle;
    }
}
