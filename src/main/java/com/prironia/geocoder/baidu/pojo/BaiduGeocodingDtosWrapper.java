/*
 * Suggestion response body; result is null when the key is absent.
 */
package com.prironia.geocoder.baidu.pojo;

import java.util.List;

public class BaiduGeocodingDtosWrapper {
    public List<BaiduGeocodingDto> result;
}
