package com.prironia.communication.api.radar;

import com.prironia.model.Radar;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

/**
 * Radar CRUD endpoints; every call is scoped by the account token in the path, and each returns a
 * cold Observable.
 */
public interface RadarApi {

    /**
     * Get all radars of a user account
     *
     * @return a list of the radars
     */
    @GET("/v2/radars/{token}")
    Observable<List<Radar>> getRadars(@Path("token") String token);

    /**
     * Create a radar at the backend.
     * @return the created radar
     */
    @POST("/v2/radars/{token}")
    Observable<Radar> postRadar(@Path("token") String token, @Body Radar radar);

    /**
     * Update a radar at the backend.
     * @return the updated radar
     */
    @PUT("/v2/radars/{token}/{uuid}")
    Observable<Radar> putRadar(@Path("token") String token, @Path("uuid") String radarId, @Body Radar radar);

    /**
     * Delete a radar at the backend.
     * @return the deleted radar
     */
    @DELETE("/v2/radars/{token}/{uuid}")
    Observable<Radar> deleteRadar(@Path("token") String token, @Path("uuid") String radarId);
}
