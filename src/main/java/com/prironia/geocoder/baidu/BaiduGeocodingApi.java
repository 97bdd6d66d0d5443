/*
 * Retrofit declarations for Baidu's place suggestion, reverse geocoding and direction endpoints,
 * each emitting the Gson-mapped response as an Rx Observable. Coordinates arrive as strings
 * already formatted by LatLng.
 */
package com.prironia.geocoder.baidu;

import com.prironia.geocoder.baidu.pojo.BaiduGeocodingDtosWrapper;
import com.prironia.geocoder.baidu.pojo.BaiduReverseGeocodingDtosWrapper;
import com.prironia.geocoder.baidu.pojo.BaiduRouteDtos;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface BaiduGeocodingApi {

    @GET("/place/v2/suggestion")
    Observable<BaiduGeocodingDtosWrapper> getSuggestions(@Query("q") String searchTerm);

    @GET("/geocoder/v2/")
    Observable<BaiduReverseGeocodingDtosWrapper> getAddress(@Query("location") String coordinates);

    /**
     * The mode string is sent unchanged; BaiduGeocoder always requests "walking".
     */
    @GET("/direction/v1/")
    Observable<BaiduRouteDtos.BaiduRouteDtosWrapperWrapperWrapper> getRoute(@Query("origin") String coordinatesFrom,
                                                             @Query("destination") String coordinatesTo,
                                                             @Query("mode") String transportMode);
}
