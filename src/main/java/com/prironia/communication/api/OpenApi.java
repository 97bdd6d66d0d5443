/*
 * Declares Retrofit GET endpoints for vehicles, operation areas, gas stations and parking spots,
 * each taking a loc query parameter, plus a locations endpoint. The four list methods return plain
 * values, so each call blocks its calling thread. getLocations returns a c_2 instead.
 */
package com.prironia.communication.api;

import com.prironia.communication.service.openapi.Daltemex;
import com.prironia.communication.service.openapi.Vehicle;
import com.prironia.model.GasStation;
import com.prironia.model.Location;
import com.prironia.model.Zone;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.c_2;

public interface OpenApi {

    @GET("/api/v2.1/vehicles")
    public List<Vehicle> getVehicles(@Query("loc") String locale, @Query("smartPhoneRequired") Boolean boolValue);

    @GET("/api/v2.1/operationareas")
    public List<Zone> getZones(@Query("loc") String locale);

    @GET("/api/v2.1/gasstations")
    public List<GasStation> getGasstations(@Query("loc") String locale);

    @GET("/api/v2.1/parkingspots")
    public List<Daltemex> getParkspots(@Query("loc") String locale);

    /**
     * The brand filter is fixed in the path string and cannot be changed by callers.
     */
    @GET("/caba/customer/locations?brand=car2go")
    public c_2<List<Location>> getLocations();

}
