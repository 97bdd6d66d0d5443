/*
 * Describes one place on the map: a name, ids, a position in double precision, how many vehicles
 * it holds against its capacity, and whether it has a charging station. DaltemexResponse delivers
 * a list of these. No relation between capacity and parkedVehicleCount is enforced.
 */
package com.prironia.communication.api.openapi.dto;

import androidx.annotation.Keep;

@Keep
public class DaltemexDto {
    public final String name;

    public final int locationId;

    public final int capacity;

    public final double latitude;

    public final double longitude;

    public final int parkedVehicleCount;

    public final boolean chargingStation;

    public final String uuid;

    /**
     * uuid comes first in the parameters but is declared last among the fields, so callers must
     * follow this parameter order and not the field order.
     */
    public DaltemexDto(String uuid,
                       String name,
                       int locationId,
                       int capacity,
                       double latitude,
                       double longitude,
                       int parkedVehicleCount,
                       boolean chargingStation) {
        this.name = name;
        this.locationId = locationId;
        this.capacity = capacity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.parkedVehicleCount = parkedVehicleCount;
        this.chargingStation = chargingStation;
        this.uuid = uuid;
    }
}
