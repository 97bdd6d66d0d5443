/*
 * Holds the vehicle filter attributes of a location, which LocationDto exposes as
 * activeVehicleFilters. Each attribute is an array of values, not a single value. toString prints
 * the contents of each array.
 */
package com.prironia.communication.api.openapi.dto;

import androidx.annotation.Keep;

import java.util.Arrays;

@Keep
public class LocationAttrsDto {
    /**
     * The constructor stores these array references as passed, so the caller and this object share
     * the same arrays and a change on either side shows on both.
     */
    public final boolean[] bikeRack;
    public final String[] buildSeries;
    public final boolean[] childSeat;
    public final String[] engineType;
    public final String[] hardwareVersion;

    public LocationAttrsDto(boolean[] bikeRack, String[] buildSeries, boolean[] childSeat, String[] engineType, String[] hardwareVersion) {
        this.bikeRack = bikeRack;
        this.buildSeries = buildSeries;
        this.childSeat = childSeat;
        this.engineType = engineType;
        this.hardwareVersion = hardwareVersion;
    }

    /**
     * Arrays.toString prints the elements, for example [true, false], where the default array
     * toString would give only a type-and-hash form. A null array prints as null.
     */
    @Override
    public String toString() {
        return "LocationAttrsDto{" +
                "bikeRack=" + Arrays.toString(bikeRack) +
                ", buildSeries=" + Arrays.toString(buildSeries) +
                ", childSeat=" + Arrays.toString(childSeat) +
                ", engineType=" + Arrays.toString(engineType) +
                ", hardwareVersion=" + Arrays.toString(hardwareVersion) +
                '}';
    }
}
