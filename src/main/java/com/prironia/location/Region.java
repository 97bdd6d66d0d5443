/*
 * Classifies an Android location as CHINA if the given geofence contains its latitude and
 * longitude, and as INTERNATIONAL otherwise.
 */
package com.prironia.location;

import android.location.Location;

import net.syvodor.maps.model.Geofence;
import net.syvodor.maps.model.LatLng;

public enum Region {
    INTERNATIONAL,
    CHINA;

    public static Region determineFromLocation(android.location.Location location, Geofence china) {
        return china.contains(new LatLng(location.getLatitude(), location.getLongitude())) ?
                CHINA : INTERNATIONAL;
    }

    public static boolean isChina(Region region) {
        return region.equals(CHINA);
    }
}
