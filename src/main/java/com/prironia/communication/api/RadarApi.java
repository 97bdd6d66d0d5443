/*
 * Declares asynchronous Retrofit calls that read, store and delete a radar addressed by a token in
 * the URL path; each call returns nothing and delivers its result to the given Callback.
 */
package com.prironia.communication.api;

import com.prironia.model.Radar;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface RadarApi {
    
    @GET("/radars/{token}")
    public void getRadar(@Path("token") String token, Callback<Radar> cb);

    /**
     * Sends an HTTP PUT with the radar serialized as the request body.
     */
    @PUT("/radars/{token}")
    public void postRadar(@Path("token") String token, @Body Radar radar, Callback<Radar> cb);

    @DELETE("/radars/{token}")
    public void deleteRadar(@Path("token") String token, Callback<Radar> cb);
}
