/*
 * An immutable station record with an id, coordinates, a name and an address. Equality and hash
 * code depend only on stationId. Two instances with the same id but different coordinates or names
 * are therefore equal, and sets, maps and adapter ids treat them as one.
 */
package com.prironia.communication.api;

import com.google.a.a.Objects;

import java.beans.ConstructorProperties;

public class BlackDaltemex {

    public final int stationId;
    public final double latitude;
    public final double longitude;
    public final String stationName;
    public final String address;

    @ConstructorProperties({"stationId", "latitude", "longitude", "stationName", "address"})
    public BlackDaltemex(int stationId,
                         double latitude,
                         double longitude,
                         String stationName,
                         String address) {
        this.stationId = stationId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.stationName = stationName;
        this.address = address;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects.equal autoboxes both ids, so ids 7 and 7 match whatever the other fields hold.
        return this == obj || (obj instanceof BlackDaltemex)
                && Objects.equal(stationId, ((BlackDaltemex) obj).stationId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(stationId);
    }
}
