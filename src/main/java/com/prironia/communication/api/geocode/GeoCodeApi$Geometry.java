/*
 * Holds the coordinates and precision class of one geocoding result; the location map is keyed by
 * KEY_LATITUDE and KEY_LONGITUDE.
 */
package com.prironia.communication.api.geocode;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Map;

public class GeoCodeApi$Geometry {

        public final Map<String, Double> location;
        @SerializedName("location_type")
        public final GeoCodeApi$Geometry$Type type;

        public final static String KEY_LATITUDE = "lat";
        public final static String KEY_LONGITUDE = "lng";

        public GeoCodeApi$Geometry(Map<String, Double> location, GeoCodeApi$Geometry$Type type) {
            this.type = type;
            // Keeps a read-only view of the caller's map, so later changes to that map still show
            // through.
            this.location = Collections.unmodifiableMap(location);
        }
    }
