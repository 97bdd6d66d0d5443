/*
 * Gson model of the direction response: status and result, then a routes list, then each route's
 * steps with their path strings.
 */
package com.prironia.geocoder.baidu.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrappers of the Baidu direction API.
 */
public class BaiduRouteDtos {

    public static class BaiduRouteDtosWrapperWrapperWrapper {
        public BaiduRouteDtosWrapperWrapper result;
        public int status;
    }

    public static class BaiduRouteDtosWrapperWrapper {
        public List<BaiduRouteDtosWrapper> routes;
    }

    public static class BaiduRouteDtosWrapper {
        /**
         * Read as seconds and meters; the geocoder turns duration into milliseconds.
         */
        @SerializedName(value = "duration")
        public int durationSeconds;
        @SerializedName(value = "distance")
        public int distanceMeters;
        public List<BaiduRouteDto> steps;
    }

    public static class BaiduRouteDto {
        /**
         * Semicolon-separated "lng,lat" pairs, parsed by BaiduGeocoder.
         */
        public String path;
    }
}
