/*
 * Declares the Retrofit endpoints, each @Query argument becoming a URL query parameter. getAddress
 * and getSuggestions both call geocode/json, one sending latlng and the other address plus
 * language. getRoute calls directions/json.
 */
package com.prironia.geocoder.google

import sysalio.velbetia.sdk.i40.v
import com.prironia.geocoder.google.pojo.GoogleGeocodingDtosWrapper
import com.prironia.geocoder.google.pojo.GoogleRouteDtoWrapper
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.Locale

interface GoogleGeocodingApi {

  @GET("geocode/json")
  fun getAddress(@Query("latlng") latlng: String): v<GoogleGeocodingDtosWrapper>

  @GET("directions/json")
  fun getRoute(
    @Query("origin") origin: String,
    @Query("destination") destination: String,
    @Query("mode") mode: String
  ): v<GoogleRouteDtoWrapper>

  @GET("geocode/json")
  fun getSuggestions(
    @Query("address") address: String,
    @Query("language") locale: Locale
  ): v<GoogleGeocodingDtosWrapper>

  companion object {
    // Travel mode that GoogleGeocoderClient.getRoute always sends, so every route it requests is a
    // walking route.
    const val GOOGLE_ROUTE_MODE = "walking"
  }
}
