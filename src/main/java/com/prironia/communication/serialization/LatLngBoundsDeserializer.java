/*
 * Both corners are read with c() for latitude and longitude, and a missing corner or coordinate
 * fails the call.
 */
package com.prironia.communication.serialization;

import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.o;

import java.lang.reflect.Type;

import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;

/**
 * Builds LatLngBounds from the "upperLeft" and "lowerRight" corners of the json object.
 */
public class LatLngBoundsDeserializer implements k<LatLngBounds> {

    @Override
    public LatLngBounds deserialize(l json, Type typeOfT, j context) {
        o lowerRight = json.k().b("lowerRight").k();
        o upperLeft = json.k().b("upperLeft").k();

        LatLng upperLeftLatLng = new LatLng(upperLeft.b("latitude").c(), upperLeft.b("longitude").c());
        LatLng lowerRightLatLng = new LatLng(lowerRight.b("latitude").c(), lowerRight.b("longitude").c());

        // The builder gets both corners, lower-right first; build() returns the bounds spanning
        // both points.
        return new LatLngBounds.Builder().include(lowerRightLatLng)
                                         .include(upperLeftLatLng)
                                         .build();
    }
}
