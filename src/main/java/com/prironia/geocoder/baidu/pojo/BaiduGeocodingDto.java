/*
 * Gson model of one place suggestion; location may be null, and name, city and district build the
 * search result title and subtitle.
 */
package com.prironia.geocoder.baidu.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;

public class BaiduGeocodingDto {
    public Geometry location;
    public String name;
    public String city;
    public String district;

    @EqualsAndHashCode
    public static class Geometry {
        @SerializedName(value = "lat")
        public double latitude;
        @SerializedName(value = "lng")
        public double longitude;
    }
}
