package com.prironia.android.cow.workflow;

import com.prironia.common.vehicle.VehicleStatusDto;

public class EventValidator {

    private long lastVehicleStatusTimestamp = 0l;
    private long lastVehicleListEventTimestamp = 0l;
    private Boolean lastIsIgnitionOn = null;

    public boolean isVehicleStatusEventObsolete(VehicleStatusDto vehicleStatus) {
        // Only a strictly older timestamp counts as obsolete; an equal one passes. The stored
        // timestamp only moves forward, so an old event does not lower the bar for the
        // next check.
        boolean obsolete = vehicleStatus.getTimestamp() < lastVehicleStatusTimestamp;
        lastVehicleStatusTimestamp = Math.max(lastVehicleStatusTimestamp, vehicleStatus.getTimestamp());
        return obsolete;
    }

    public boolean isVehicleListEventObsolete(long timestamp) {
        boolean obsolete = timestamp < lastVehicleListEventTimestamp;
        lastVehicleListEventTimestamp = Math.max(lastVehicleListEventTimestamp, timestamp);
        return obsolete;
    }

    public boolean hasIgnitionChanged(VehicleStatusDto vehicleStatus) {
        boolean changed = false;
        // The first status only records the ignition state and reports no change, since there is
        // nothing to compare against yet.
        if (lastIsIgnitionOn == null) {
            lastIsIgnitionOn = vehicleStatus.isIgnitionOn();
        }
        else if (lastIsIgnitionOn != vehicleStatus.isIgnitionOn()) {
            lastIsIgnitionOn = vehicleStatus.isIgnitionOn();
            changed = true;
        }
        return changed;
    }


}
