/*
 * Holds only the center LatLng of a location's map section.
 */
package com.prironia.communication.api.openapi.dto;

import androidx.annotation.Keep;

import com.prironia.maps.model.LatLng;

@Keep
public class MapSectionDto {
    public final LatLng center;

    public MapSectionDto(LatLng center) {
        this.center = center;
    }
}
