/*
 * Declares one asynchronous Retrofit GET on the service root that fetches HappyCar items near a
 * latitude and longitude.
 */
package com.prironia.communication.api;

import com.prironia.model.HappyCar;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface HappyApi {

    @GET("/")
    void getHappyCars(@Query("lat") double latitude, @Query("long") double longitude, Callback<List<HappyCar>> callback);

}
