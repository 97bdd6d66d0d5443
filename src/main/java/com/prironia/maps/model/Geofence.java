/*
 * Answers whether a given coordinate lies inside the area this geofence covers.
 */
package com.prironia.maps.model;

public interface Geofence {

    boolean contains(LatLng point);
}
