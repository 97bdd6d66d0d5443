/*
 * Immutable holder of a route's origin, destination and colour resource id, which is a boxed
 * Integer and may be null.
 */
package com.prironia.map;

import java.beans.ConstructorProperties;

import net.syvodor.maps.model.LatLng;

public class RouteParametersWrapper {
    public final LatLng origin;
    public final LatLng destination;
    public final Integer colorResId;

    @ConstructorProperties({"origin", "destination", "colorResId"})
    public RouteParametersWrapper(LatLng origin, LatLng destination, Integer colorResId) {
        this.origin = origin;
        this.destination = destination;
        this.colorResId = colorResId;
    }
}
