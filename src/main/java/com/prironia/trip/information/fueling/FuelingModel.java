/*
 * Looks up the vehicle's fueling data once the cow connection is up. getRefuelCardForPeldeDex
 * waits for COW_CONNECTED, then pairs the vehicle's Location with the refuel card statuses from
 * the static files API. A status for the vehicle's country with a non-empty message fails the call
 * with RefuelCardNotAvailableException. Otherwise the cow client's fueling info is fetched, its
 * pin is checked, and a FuelingInfoUpdateEvent is built with a fuel type name resolved for the
 * vehicle's country.
 */
package com.prironia.trip.information.fueling;

import android.content.Context;

import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.communication.model.FuelingInfoUpdateEvent;
import com.prironia.communication.model.VehicleInfoUpdatedEvent;
import com.prironia.cow.CowConnectionState;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.model.Location;
import com.prironia.model.RefuelCardStatus;
import com.prironia.provider.LocationProvider;
import com.prironia.utils.StringUtil;
import com.ixtatia.miniguava.Collections3;

import java.beans.ConstructorProperties;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Single;
import rx.schedulers.Schedulers;

public class FuelingModel {

    private final Context context;
    private final StaticFilesApi staticFilesApi;
    private final LocationProvider locationProvider;
    private final CowModel cowModel;
    private final CowClient cowClient;
    /**
     * The constructor leaves this null, so getScheduler returns the computation scheduler passed
     * in.
     */
    private Scheduler scheduler;

    public FuelingModel(Context context, StaticFilesApi staticFilesApi, LocationProvider locationProvider, CowModel cowModel, CowClient cowClient) {
        this.context = context;
        this.staticFilesApi = staticFilesApi;
        this.locationProvider = locationProvider;
        this.cowModel = cowModel;
        this.cowClient = cowClient;
        this.scheduler = null;
    }

    /**
     * The 30-second timeout covers only the wait for the connection and the location and status
     * lookup, not the later fueling info request.
     */
    public Single<FuelingInfoUpdateEvent> getRefuelCardForPeldeDex() {
        return correctCowConnectionState()
                .flatMap(state -> checkRefuelInfoForVehicleCountry())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(getScheduler(Schedulers.computation()))
                .flatMap(information -> {
                    // Null means no blocking status exists for the vehicle's country; otherwise
                    // the status message travels in the exception to the view.
                    if (information.cardStatus == null) {
                        return getFuelingInfoForLocation(information.location);
                    } else {
                        return Single.error(new RefuelCardNotAvailableException(information.cardStatus.message));
                    }
                });
    }

    private Single<FuelingInfoUpdateEvent> getFuelingInfoForLocation(Location location) {
        // A null or empty pin fails the Single with IllegalArgumentException before the event is
        // mapped.
        return cowClient.getFuelingInfo()
                .flatMap(event -> StringUtil.isNullOrEmpty(event.pin) ? Single.error(new IllegalArgumentException("Invalid fueling pin received.")) : Single.just(event))
                .map(event -> new FuelingInfoUpdateEvent(FuelTypeNameResolver.getFuelTypeName(context, event.type, location.countryCode), event.level, event.mileageInKm, event.pin));
    }

    private Single<RefuelInformation> checkRefuelInfoForVehicleCountry() {
        return Single.zip(getVehicleLocation(), staticFilesApi.getRefuelStatus().toSingle(), (location, statuses) -> {
                    RefuelCardStatus refuelCardStatus = tryFindFuelCardForLocation(location, statuses);
                    return new RefuelInformation(refuelCardStatus, location);
                }
        );
    }

    /**
     * A status for the same country with an empty message does not block fueling; only a non-empty
     * message makes a match.
     */
    private RefuelCardStatus tryFindFuelCardForLocation(Location location, List<RefuelCardStatus> statuses) {
        return Collections3.tryFind(statuses, status -> location.countryCode.equals(status.countryCode) && !StringUtil.isNullOrEmpty(status.message));
    }

    /**
     * Only the first emitted location list is used, and a vehicle location id not found in it
     * fails with IllegalArgumentException.
     */
    private Single<Location> getVehicleLocation() {
        return Single.zip(
                    locationProvider.getLocations().take(1).toSingle(),
                    requestCurrentVehicleLocationId(),
                (locations, locationId) -> Location.getLocationForId(locations, locationId))
                .flatMap(location -> location == null
                        ? Single.error(new IllegalArgumentException("No location ID for vehicle."))
                        : Single.just(location));
    }

    /**
     * If the state stream ends before reaching COW_CONNECTED, toSingle fails with
     * NoSuchElementException.
     */
    private Single<CowConnectionState> correctCowConnectionState() {
        return cowModel.getCowState()
                .filter(state -> state == CowConnectionState.COW_CONNECTED)
                .take(1).toSingle();
    }

    private Single<Long> requestCurrentVehicleLocationId() {
        return cowClient.getVehicleInfoOnce()
                .observeOn(getScheduler(Schedulers.computation()))
                .map(event -> event.locationId);
    }

    private Scheduler getScheduler(Scheduler defaultScheduler) {
        return scheduler != null ? scheduler : defaultScheduler;
    }

    /**
     * Carries the matched card status, null when fueling is allowed, together with the location
     * whose country code later selects the fuel type name.
     */
    static class RefuelInformation {

        public final RefuelCardStatus cardStatus;
        public final Location location;

        @ConstructorProperties({"cardStatus", "location"})
        public RefuelInformation(RefuelCardStatus cardStatus, Location location) {
            this.cardStatus = cardStatus;
            this.location = location;
        }
    }
}
