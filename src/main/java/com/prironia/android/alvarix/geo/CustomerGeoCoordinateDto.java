/*
 * Holds a customer position as latitude, longitude and accuracy, all fixed in the constructor,
 * with value equality. equals uses Double.compare and Float.compare, so NaN equals NaN but 0.0 and
 * -0.0 differ.
 */
package com.prironia.android.alvarix.geo;

import java.io.Serializable;

public class CustomerGeoCoordinateDto implements Serializable {
    private double latitude;
    private double longitude;
    private float accuracy;

    public CustomerGeoCoordinateDto(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CustomerGeoCoordinateDto that = (CustomerGeoCoordinateDto) o;

        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        return Float.compare(that.accuracy, accuracy) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // Folds the 64 bits of the double into an int by XOR-ing the high and low halves; a
        // latitude of 0.0 contributes 0.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // The == test sends both +0.0f and -0.0f to 0. Equal objects still hash alike, because
        // Float.compare only calls values equal when their bits match.
        result = 31 * result + (accuracy != +0.0f ? Float.floatToIntBits(accuracy) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CustomerGeoCoordinateDto{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                '}';
    }
}
