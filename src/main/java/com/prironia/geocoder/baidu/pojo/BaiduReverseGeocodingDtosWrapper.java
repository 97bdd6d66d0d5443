/*
 * Reverse geocoding response; result is used only when status is 0.
 */
package com.prironia.geocoder.baidu.pojo;

public class BaiduReverseGeocodingDtosWrapper {
    public BaiduReverseGeocodingDto result;
    public int status;
}
