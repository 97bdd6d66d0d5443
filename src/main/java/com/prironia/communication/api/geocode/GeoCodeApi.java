/*
 * Maps the geocode/json endpoint, with the address sent as the address query parameter, both as a
 * blocking call and as an Observable of the parsed reply.
 */
package com.prironia.communication.api.geocode;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface GeoCodeApi {

    @Deprecated
    @GET("/geocode/json")
    GeoCodeApi$ResultData getPlaces(@Query("address") String address);

    @GET("/geocode/json")
    Observable<GeoCodeApi$ResultData> getObservablePlaces(@Query("address") String address);
}
