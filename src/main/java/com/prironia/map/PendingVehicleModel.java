/*
 * Pairs pending InputVehicle values with a Location chosen from the ApiManager location lists.
 * setPendingVehicle feeds pendingVehicleSubject; pendingShowVehicle hands that, the filtered
 * locations() and createLocationVehiclePair to rx.c_2.a, producing n values of Location and
 * InputVehicle.
 */
package com.prironia.map;

import android.support.v4.i.n;

import com.prironia.communication.api.ApiManager;
import com.prironia.di.annotation.ApplicationScope;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.InputVehicle;
import com.prironia.model.Location;
import com.ixtatia.miniguava.Collections3;

import java.util.List;

import rx.h.c_2;

@ApplicationScope
public class PendingVehicleModel {

    private final ApiManager apiManager;
    private final CurrentLocationProvider currentLocationProvider;

    public PendingVehicleModel(ApiManager apiManager, CurrentLocationProvider currentLocationProvider) {
        this.apiManager = apiManager;
        this.currentLocationProvider = currentLocationProvider;
    }

    /**
     * Written only by setPendingVehicle through onNext and read by pendingShowVehicle.
     */
    private c_2<InputVehicle> pendingVehicleSubject = c_2.m();

    public void setPendingVehicle(InputVehicle vehicle) {
        this.pendingVehicleSubject.onNext(vehicle);
    }

    private rx.c_2<List<Location>> locations() {
        return apiManager.getLocations()
                .a(locationList -> locationList.size() > 0);
    }

    public rx.c_2<n<Location, InputVehicle>> pendingShowVehicle() {
        return rx.c_2.a(
                pendingVehicleSubject,
                locations(),
                this::createLocationVehiclePair
        );
    }

    /* package-private */ final n<Location, InputVehicle> createLocationVehiclePair(InputVehicle inputVehicle, List<Location> locations) {
        // A non-null pos picks the closest location through CurrentLocationProvider; otherwise
        // tryFind looks for the location whose id == locationId. A null l lands in the a field,
        // the case InputVehicleToVehicleStateMapper.call returns early for.
        Location l = inputVehicle.pos != null ?
                currentLocationProvider.getClosestLocation(locations, inputVehicle.pos) :
                Collections3.tryFind(locations, (location -> location.id == inputVehicle.locationId));

        return n.a(l, inputVehicle);
    }


}
