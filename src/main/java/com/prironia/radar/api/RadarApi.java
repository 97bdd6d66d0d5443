/*
 * Declares the radar REST endpoints as Retrofit calls, each returning an rx Observable. Every path
 * starts with the auth token, and update and delete also name the radar by its uuid.
 */
package com.prironia.radar.api;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

public interface RadarApi {

    @GET("/radars/{token}")
    Observable<List<RadarDto>> getRadars(@Path("token") String authToken);

    @POST("/radars/{token}")
    Observable<RadarDto> postRadar(@Path("token") String authToken, @Body RadarDto radar);

    @PUT("/radars/{token}/{uuid}")
    Observable<RadarDto> putRadar(@Path("token") String authToken, @Path("uuid") String radarId, @Body RadarDto radar);

    @DELETE("/radars/{token}/{uuid}")
    Observable<RadarDto> deleteRadar(@Path("token") String authToken, @Path("uuid") String radarId);

}
