/*
 * Reverse geocoding payload, read from the JSON key formatted_address.
 */
package com.prironia.geocoder.baidu.pojo;

import com.google.gson.annotations.SerializedName;

public class BaiduReverseGeocodingDto {
    @SerializedName(value = "formatted_address")
    public String formattedAddress;
}
