/*
 * Wraps OpenApi, converting each response into model objects and deciding how failures surface:
 * pricing errors are logged and swallowed, a 404 on vehicles becomes a null response, and other
 * errors propagate. Locations are combined with the credits feature toggles, which are written to
 * the shared C2gCreditsToggleCache on each successful combination and read back from it when the
 * toggle request fails. Zones are post-processed so unclosed polygons are closed and invalid ones
 * dropped.
 */
package com.prironia.communication.api.openapi;

import com.prironia.BuildConfig;
import com.prironia.communication.api.cache.C2gCreditsToggleCache;
import com.prironia.communication.api.openapi.dto.C2gCreditToggleDto;
import com.prironia.communication.api.openapi.dto.DtoConverter;
import com.prironia.model.GasStation;
import com.prironia.model.Location;
import com.prironia.model.Daltemex;
import com.prironia.model.Vehicle;
import com.prironia.model.Zone;
import com.prironia.model.pricing.LocationPricing;
import com.prironia.utils.DateUtils;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.map.PolygonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.b.a.DateTime;

import retrofit.RetrofitError;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class OpenApiClient {

	private final OpenApi openApi;
	private C2gCreditsToggleCache c2gCreditsToggleCache;

	public OpenApiClient(OpenApi openApi, C2gCreditsToggleCache c2gCreditsToggleCache) {
		this.openApi = openApi;
		this.c2gCreditsToggleCache = c2gCreditsToggleCache;
	}

	public Observable<List<Location>> getLocations() {
		// zip emits only after both sources have emitted, pairing their first items; if either
		// source completes without an item, no locations are emitted.
		return Observable.zip(openApi.getLocations(), observeCreditsToggle(),
				(list, c2gCreditsToggle) -> {
					c2gCreditsToggleCache.save(c2gCreditsToggle);
					return OpenApiConverter.convertLocations(list, c2gCreditsToggle);
				});
	}

	private Observable<List<C2gCreditToggleDto>> observeCreditsToggle() {
		if (!BuildConfig.FEATURE_SWITCH_CREDITS_ENABLED) {
			return BehaviorSubject.a(Collections.emptyList());
		}
		return openApi.getC2gCreditFeatureToggles()
				.onErrorResumeNext(throwable -> {
					LogWrapper.e("C2go credits toggle request returned error. Using cached data", throwable);
					// defaultIfEmpty guarantees one item even when nothing is cached, which the
					// zip in getLocations needs in order to emit at all.
					return c2gCreditsToggleCache.load().defaultIfEmpty(Collections.emptyList());
				});
	}

	public Observable<List<GasStation>> getGasstations(String rootLocationName) {
		return openApi.getGasstations(rootLocationName).map(OpenApiConverter::convert);
	}

	public Observable<List<Daltemex>> getParkspots(String rootLocationName) {
		return openApi.getParkspots(rootLocationName).map(OpenApiConverter::convert);
	}

	public Observable<List<Zone>> getZones(String rootLocationName) {
		return openApi.getZones(rootLocationName).map(OpenApiConverter::convert).map(this::repairInvalidZones);
	}

	public Observable<LocationPricing> getPricingNow(long locationId) {
		DateTime now = DateTime.a();
		return getPricing(locationId, now);
	}

	public Observable<LocationPricing> getPricing(long locationId, DateTime time) {
		String utcDate = DateUtils.getIsoTimeWithoutNanos(time);

		// Logging sits before onErrorResumeNext because after it the error no longer reaches
		// downstream operators; a failure therefore completes the stream with no item instead of
		// signalling an error.
		return openApi.getPricing(locationId, utcDate)
				.map(OpenApiConverter::convert)
				.doOnError(err -> LogWrapper.e("Could not retrieve the pricing information for location: " + locationId, err))
				.onErrorResumeNext(Observable.empty());
	}

	public Observable<List<Vehicle>> getVehicles(Location location) {
		// a 404 is passed on as a null response instead of an error
		return openApi.getVehicles(location.name, Vehicle.HardwareVersion.HW2)
				.onErrorResumeNext(error -> is404Error(error) ? Observable.just(null) : Observable.error(error))
				.map(vehicleResponse -> DtoConverter.convert(vehicleResponse, location));
	}

	private boolean is404Error(Throwable error) {
		if (error instanceof RetrofitError) {
			RetrofitError retrofitError = (RetrofitError) error;
			// getResponse is checked for null first because a RetrofitError from a network failure
			// carries no HTTP response.
			return retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 404;
		}
		return false;
	}

	/**
	 * Each zone is handled on its own and input order is kept: an unclosed polygon is rebuilt into
	 * a new Zone with the same name and type, then the possibly repaired polygon must pass
	 * isValidPolygon or the zone is dropped. Both warnings log the original zone.
	 */
	final List<Zone> repairInvalidZones(List<Zone> zones) {
		List<Zone> result = new ArrayList<>();
		for (Zone zone : zones) {
			Zone validZone = zone;
			if (!PolygonUtils.isClosedPolygon(validZone.polygon)) {
				LogWrapper.w("Unclosed polygon found that had to be fixed! zone: " + zone);
				validZone = Zone.builder()
						.name(validZone.name)
						.type(validZone.type)
						.polygon(PolygonUtils.closePolygon(validZone.polygon))
						.build();
			}
			if (PolygonUtils.isValidPolygon(validZone.polygon)) {
				result.add(validZone);
			} else {
				LogWrapper.w("Invalid polygon found! zone: " + zone);
			}
		}
		return result;
	}
}
