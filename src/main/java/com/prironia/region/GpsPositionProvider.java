/*
 * Gives subclasses one shared location request setup: high accuracy, a normal update interval of
 * 10 seconds and a fastest interval of 1 second.
 */
package com.prironia.region;

import java.util.concurrent.TimeUnit;

import net.syvodor.location.LocationRequest;

public abstract class GpsPositionProvider {


    // Update every 10 s
    private static final long LOCATION_UPDATE_INTERVAL_MILLIS = TimeUnit.MILLISECONDS.convert(10L, TimeUnit.SECONDS);
    // Fastest interval is 1 s
    private static final long LOCATION_UPDATE_FASTEST_INTERVAL_MILLIS = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.SECONDS);


    protected LocationRequest getLocationRequest() {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.Priority.HIGH_ACCURACY);
        request.setInterval(LOCATION_UPDATE_INTERVAL_MILLIS);
        request.setFastestInterval(LOCATION_UPDATE_FASTEST_INTERVAL_MILLIS);
        return request;
    }
}
