/*
 * Declares the open API's HTTP endpoints as Retrofit interface methods, each returning an RxJava
 * Observable of a response DTO; OpenApiClient calls them and converts the DTOs into model objects.
 */
package com.prironia.communication.api.openapi;

import com.prironia.communication.api.openapi.dto.C2gCreditToggleDto;
import com.prironia.communication.api.openapi.dto.LocationDto;
import com.prironia.communication.api.openapi.dto.DaltemexResponse;
import com.prironia.communication.api.openapi.dto.PlacemarkResponse;
import com.prironia.communication.api.openapi.dto.VehicleResponse;
import com.prironia.communication.api.openapi.dto.ZoneResponse;
import com.prironia.communication.api.openapi.dto.pricing.LocationPricingResponse;
import com.prironia.model.Vehicle;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface OpenApi {
	/**
	 * The brand filter is fixed in the path string, so callers cannot change or drop it.
	 */
	@GET("/caba/customer/v2/locations?brand=car2go")
	Observable<List<LocationDto>> getLocations();

	@GET("/api/v2.1/gasstations")
	Observable<PlacemarkResponse> getGasstations(@Query("loc") String rootLocationName);

	@GET("/api/v2.1/parkingspots")
	Observable<DaltemexResponse> getParkspots(@Query("loc") String rootLocationName);

	@GET("/api/v2.1/operationareas")
	Observable<ZoneResponse> getZones(@Query("loc") String rootLocationName);

	/**
	 * date is sent as given; OpenApiClient formats it as an ISO time without fractional seconds.
	 */
	@GET("/pricing/customer/v1/tariff")
	Observable<LocationPricingResponse> getPricing(@Query("locationId") long locationId, @Query("date") String date);

	/**
	 * location fills the {location} path segment, while hardwareVersion is appended as a query
	 * parameter.
	 */
	@GET("/caba/customer/vehicles/{location}")
	Observable<VehicleResponse> getVehicles(@Path("location") String location,  @Query("hardwareVersion") Vehicle.HardwareVersion hardwareVersion);

	@GET("/credits/v1/merchants/information")
	Observable<List<C2gCreditToggleDto>> getC2gCreditFeatureToggles();
}
