/*
 * Pairs a marker with its MarkerType. Lombok generates equals and hashCode over both fields, so
 * two holders with the same values compare equal, and also generates toString.
 */
package com.prironia.map;

import java.beans.ConstructorProperties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import net.syvodor.maps.model.Marker;

@Getter
@EqualsAndHashCode
@ToString
public class MarkerAndTypeHolder {

    private Marker marker;
    private MarkerType markerType;

    @ConstructorProperties({"marker", "markerType"})
    public MarkerAndTypeHolder(Marker marker, MarkerType markerType) {
        this.marker = marker;
        this.markerType = markerType;
    }
}
