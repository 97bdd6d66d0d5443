package com.prironia.location;

import com.prironia.model.Location;

import java.util.List;

import net.syvodor.maps.model.LatLng;

import rx.Observable;

public interface CurrentLocationProvider {

    /**
     * @return an observable with refresh every 30 minutes
     */
    Observable<Location> getCurrentLocationWithRefresh();

    /**
     * @return an observable with refresh every 30 minutes, emitting null when no location is in view
     */
    Observable<Location> getCurrentLocationNullableWithRefresh();

    /**
     * @param locations the candidate locations
     * @param center the point to measure from
     * @return the nearest location
     */
    Location getClosestLocation(List<Location> locations, LatLng center);
}
