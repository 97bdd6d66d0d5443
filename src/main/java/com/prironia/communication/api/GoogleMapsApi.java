/*
 * Declares one Retrofit call that fetches a static map image as a raw Response, emitted through an
 * rx Observable.
 */
package com.prironia.communication.api;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface GoogleMapsApi {

    @GET("/maps/api/staticmap")
    Observable<Response> staticMap(
            @Query("markers") String markers,
            @Query("size") String size,
            @Query("sensor") boolean isOnDevice);

}
