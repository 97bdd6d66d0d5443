package com.prironia.communication.api.geocode;

/**
 * Values are matched by Gson against the "location_type" string in the response.
 */
public enum GeoCodeApi$Geometry$Type {

        /**
         * Corresponds to a detailed address, such as a street address or postal code.
         */
        ROOFTOP,

        /**
         * Interpolated between two precise points.
         */
        RANGE_INTERPOLATED,

        /**
         * Represents the center of a polygon, such as a city.
         */
        GEOMETRIC_CENTER,

        /**
         * Only a rough location was found.
         */
        APPROXIMATE
        }
