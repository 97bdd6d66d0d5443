/*
 * Supplies a screen's map data: vehicles filtered to the locations currently being looked at, gas
 * stations, parkspots, zones and a special zone. Between onStart and onStop it holds subscriptions
 * that copy the current locations into a snapshot and pass them to updateCowLocations. They also
 * request vehicles and bookings from the combined login state, locations, refresh interval and
 * refreshNow, and fetch the special home area of the first location. onStart must run before
 * onStop, since only onStart creates the subscription container.
 */
package com.prironia.viewmodel;

import android.content.Context;
import android.util.Pair;

import com.prironia.account.AccountController;
import com.prironia.account.AccountController.LoginState;
import com.prironia.account.AccountUtils;
import com.prironia.application.Application;
import com.prironia.communication.api.ApiManager;
import com.prironia.communication.api.openapi.GasStationProvider;
import com.prironia.communication.api.openapi.MergedDaltemexProvider;
import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.communication.api.openapi.ZoneProvider;
import com.prironia.communication.api.polygon.PolygonApi;
import com.prironia.communication.api.polygon.PolygonApiConverter;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.communication.service.openapi.Vehicle.HardwareVersion;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.GasStation;
import com.prironia.model.Location;
import com.prironia.model.Daltemex;
import com.prironia.model.SpecialZone;
import com.prironia.model.Vehicle;
import com.prironia.model.Zone;
import com.prironia.utils.LogWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.c.h;
import rx.h.a_2;
import rx.i.c_2;

public class ViewModel{
	@Inject CurrentLocationProvider currentCityModel;
	@Inject AccountController accountController;
	@Inject ZoneProvider zoneProvider;
	@Inject GasStationProvider gasStationProvider;
	@Inject MergedDaltemexProvider mergedDaltemexProvider;
	@Inject OpenApiClient openApiClient;
	@Inject ApiManager apiService;
	@Inject PolygonApi polygonApi;
	@Inject StaticFilesApi staticFilesApi;

	/**
	 * Passed with TimeUnit.SECONDS to the refresh source that is combined in onStart.
	 */
	private static final long NON_STATIC_CONTENT_REFRESH_INTERVAL_SECONDS = 30;
	protected final a_2<SpecialZone> specialZone = a_2.m();
    private final rx.c_2<List<Vehicle>> vehiclesSharedObservable;
	/**
	 * Created with an initial Object, and refreshNow() pushes new ones. It is one of the four
	 * sources combined in onStart, so each push can lead to another requestNonStaticContent.
	 */
	private final a_2<Object> refreshNow = a_2.c(new Object());
	/**
	 * Written only by the first subscription in onStart, and exposed through an unmodifiable view
	 * that reflects later changes.
	 */
	private final List<Location> currentLocationsSnapshot = new ArrayList<>();
	private final Context context;
	private c_2 subscriptions;

	public ViewModel(final Context context){
		((Application)context.getApplicationContext()).getApplicationComponent().inject(this);
		this.context = context;

        // Built once here, with FilterLocation cutting the vehicles keyed by location down to the
        // current locations. Every vehicles() caller receives this same instance.
        vehiclesSharedObservable = rx.c_2.a(
                currentCityModel.getCurrentlyLookingLocations(),
                apiService.getVehicles(),
                new FilterLocation<Vehicle>())
                .a(1)
                .m();
	}

	public List<Location> currentLocationsSnapshot(){
		return Collections.unmodifiableList(currentLocationsSnapshot);
	}

    public rx.c_2<List<GasStation>> gasStations() {
        return gasStationProvider.getGasStations();
    }

	public rx.c_2<List<Daltemex>> parkspots(){
        return mergedDaltemexProvider.getMergedParkspots();
    }

	public rx.c_2<List<Vehicle>> vehicles() {
        return vehiclesSharedObservable;
    }

	public rx.c_2<List<Zone>> zones() {
        return zoneProvider.getZones();
    }

	public rx.c_2<SpecialZone> specialZones(){
		return specialZone;
	}

	public void refreshNow() {
		this.refreshNow.onNext(new Object());
	}

	protected void updateCowLocations(Collection<Location> locations) {
		apiService.updateCowLocations(locations);
	}

	public void onStart(){
        // A fresh container is made on each start, so a later onStart can subscribe again after
        // onStop has unsubscribed the old one.
        subscriptions = new c_2();

		subscriptions.a(currentCityModel.getCurrentlyLookingLocations()
				.a(rx.a.b.a_2.a())
				.a(locations -> {
					currentLocationsSnapshot.clear();
					currentLocationsSnapshot.addAll(locations);

					if(locations.isEmpty()){
						apiService.disableVehicleLoading();
					}
				},
						throwable -> LogWrapper.e(throwable))
		);

		/*
		 * new Pair<>(set of filtered locations, current login state)
		 */
		subscriptions.a(rx.c_2.a(
				accountController.loginStateObservable(),
				currentCityModel.getCurrentlyLookingLocations(),
				rx.c_2.a(0L, NON_STATIC_CONTENT_REFRESH_INTERVAL_SECONDS, TimeUnit.SECONDS, rx.a.b.a_2.a()),
				refreshNow,
				(loginState, currentCity, tick, o) -> new Pair<>(currentCity, loginState)
		)
				.a(rx.a.b.a_2.a())
				.a(locationLoginStatePair -> requestNonStaticContent(locationLoginStatePair),
						throwable -> LogWrapper.e(throwable)));


        // Each emitted location list goes to updateCowLocations, which is protected and so can be
        // overridden.
        subscriptions.a(currentCityModel.getCurrentlyLookingLocations()
                .a(rx.a.b.a_2.a())
                .a(locations -> updateCowLocations(locations),
                        throwable -> LogWrapper.e(throwable)));

        // Reduces each list to its first location, or to null when the list is empty. A null
        // clears specialZone and is then filtered out. A real location starts a special home area
        // request, which is added to the same container and whose converted result is pushed into
        // specialZone.
        subscriptions.a(currentCityModel.getCurrentlyLookingLocations()
                .e()
                .d(locations -> locations.isEmpty() ? null : locations.get(0))
                .c(location -> {
                    if (location == null) specialZone.onNext(null);
                })
                .a(location -> location != null)
                .a(location -> subscriptions.a(polygonApi.getSpecialHomeArea(location.id)
                        .d(zoneResponse -> PolygonApiConverter.convertToSpecialZone(zoneResponse))
                        .a(specialZone -> ViewModel.this.specialZone.onNext(specialZone),
                            throwable -> LogWrapper.e(throwable))),
                    throwable -> LogWrapper.e(throwable)));
	}

	public void onStop(){
        // Ends every subscription added since onStart, including the special home area requests
        // added from inside the last one.
        subscriptions.unsubscribe();
	}
	
	/**
	 * Receives the pair from onStart's combined subscription, whose lambda drops the tick and
	 * refresh values. A logged-in state selects HW2, and any other state passes null.
	 */
	final void requestNonStaticContent(final Pair<List<Location>, LoginState> locationLoginStatePair){
		requestNonStaticContent(locationLoginStatePair.first, locationLoginStatePair.second == LoginState.LOGGED_IN ? HardwareVersion.HW2 : null);
	}

	/**
	 * Each location gets its own vehicle request with the same hardware version, and an empty list
	 * requests nothing.
	 */
	private void requestNonStaticContent(final List<Location> locations, final HardwareVersion hardwareVersion){
		for(Location location : locations){
			apiService.requestVehicles(location, hardwareVersion);

			if(AccountUtils.isAnyAccount(context)){//only request bookings if user has an account
				apiService.requestBooking(location);
			}
		}
	}

	/**
	 * Keeps the values of each map entry whose location is in currentLocations, in map iteration
	 * order, matching by Location.equals through List.contains. For example, locations [A] and map
	 * {A=[v1,v2], B=[v3]} give [v1,v2].
	 */
	public static final class FilterLocation<T> implements h<List<Location>, Map<Location, List<T>>, List<T>> {
	    @Override
	    public List<T> call(List<Location> currentLocations, Map<Location, List<T>> map) {
	        List<T> result = new ArrayList<>();
	        for(Map.Entry<Location, List<T>> entry : map.entrySet()){
	            Location location = entry.getKey();
	            if (currentLocations.contains(location)) {
	                result.addAll(entry.getValue());
	            }
	        }
	        return result;
	    }
	}
}
