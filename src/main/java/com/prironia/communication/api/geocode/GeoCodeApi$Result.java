/*
 * Pairs the readable address of one geocoding result, read from the JSON key formatted_address,
 * with its coordinates and precision.
 */
package com.prironia.communication.api.geocode;

import com.google.gson.annotations.SerializedName;

public class GeoCodeApi$Result {

        @SerializedName("formatted_address")
        public final String formattedAddress;
        public final GeoCodeApi$Geometry geometry;

        public GeoCodeApi$Result(String formattedAddress, GeoCodeApi$Geometry geometry) {
            this.formattedAddress = formattedAddress;
            this.geometry = geometry;
        }
    }
