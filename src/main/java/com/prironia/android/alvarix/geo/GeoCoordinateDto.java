/*
 * Holds a nullable latitude and longitude pair as a serializable value read through getters, with
 * equality over both fields. A null coordinate equals only another null. Non-null coordinates use
 * Double.equals, which compares bit patterns, so NaN matches NaN and 0.0 differs from -0.0.
 */
package com.prironia.android.alvarix.geo;

import java.io.Serializable;

public class GeoCoordinateDto implements Serializable {
    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    // START SUPPRESS WARNING
    // @formatter:off

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Seeds with 1 and multiplies by 31, with a null adding 0; when both coordinates are null
        // the result is 31*(31*1) = 961.
        result = prime * result + ((latitude == null) ? 0 : latitude.hashCode());
        result = prime * result + ((longitude == null) ? 0 : longitude.hashCode());
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        GeoCoordinateDto other = (GeoCoordinateDto) obj;
        if (latitude == null) {
            if (other.latitude != null)
                return false;
        } else if (!latitude.equals(other.latitude))
            return false;
        if (longitude == null) {
            if (other.longitude != null)
                return false;
        } else if (!longitude.equals(other.longitude))
            return false;
        return true;
    }


    @Override
    public String toString() {
        return "GeoCoordinateDto [latitude=" + latitude + ", longitude=" + longitude + "]";
    }

    // @formatter:on
    // END SUPPRESS WARNING
}
