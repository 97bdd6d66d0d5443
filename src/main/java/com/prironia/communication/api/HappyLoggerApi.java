/*
 * Declares an asynchronous Retrofit POST that sends a HappyLog as the body to /bookings and
 * expects no response body.
 */
package com.prironia.communication.api;

import com.prironia.model.HappyLog;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface HappyLoggerApi {

    @POST("/bookings")
    void postHappyBooking(@Body HappyLog happyLog, Callback<Void> callback);

}
