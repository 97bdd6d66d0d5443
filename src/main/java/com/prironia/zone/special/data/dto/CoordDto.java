/*
 * Holds coordinates as three nested levels of lists ending in Double values; toString prints the
 * whole nested structure.
 */
package com.prironia.zone.special.data.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CoordDto {
    public final List<List<List<Double>>> coordinates;

    public CoordDto(List<List<List<Double>>> coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public String toString() {
        return "CoordDto{coordinates=" + this.coordinates + "}";
    }
}
