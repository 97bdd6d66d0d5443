/*
 * Names one point on the map with a LatLng. PlacemarkResponse collects these points.
 */
package com.prironia.communication.api.openapi.dto;

import androidx.annotation.Keep;

import com.prironia.maps.model.LatLng;

@Keep
public class PlacemarkDto {

    public final String name;

    public final LatLng coordinates;

    public PlacemarkDto(String name, LatLng coordinates) {
        this.name = name;
        this.coordinates = coordinates;
    }
}
