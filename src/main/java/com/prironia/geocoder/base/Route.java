/*
 * Immutable route summary holding distance in meters, duration in milliseconds and polyline
 * points. ConstructorProperties lets property-based binders map the constructor arguments by name.
 */
package com.prironia.geocoder.base;

import java.beans.ConstructorProperties;
import java.util.List;

public class Route {
    public final int distanceMeters;
    public final int durationMillis;
    public final List<LatLng> overviewPolyline;

    @ConstructorProperties({"distanceMeters", "durationMillis", "overviewPolyline"})
    public Route(int distanceMeters, int durationMillis, List<LatLng> overviewPolyline) {
        this.distanceMeters = distanceMeters;
        this.durationMillis = durationMillis;
        this.overviewPolyline = overviewPolyline;
    }
}
