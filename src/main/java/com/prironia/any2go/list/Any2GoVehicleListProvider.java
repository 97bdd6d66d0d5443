/*
 * Builds one shared stream of vehicles near the user. Location updates are throttled to the first
 * one in each five-second window, turned into a LatLng and combined with the latest vehicle list.
 * addDistance then stamps each vehicle with its distance to the user, and getCloseVehiclesOnly
 * drops those farther than 500. After an error the chain resubscribes five seconds later, and
 * replay(1) keeps the last list for anyone who subscribes through getVehicles.
 */
package com.prironia.any2go.list;

import com.prironia.any2go.api.Any2GoVehicle;
import com.prironia.any2go.api.Any2GoVehicleProvider;
import com.prironia.location.UserLocationModel;
import com.prironia.utils.GeoUtils;
import com.ixtatia.miniguava.Collections3;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.syvodor.maps.model.LatLng;

import rx.Observable;

public class Any2GoVehicleListProvider {

    private Observable<List<Any2GoVehicle>> vehicleConnectableObservable;

    public Any2GoVehicleListProvider(UserLocationModel userLocationModel,
                                     Any2GoVehicleProvider any2GoVehicleProvider) {
        // combineLatest emits only once both the location stream and the vehicle stream have
        // produced a value, and again whenever either changes. If the retry notifications
        // themselves fail, onErrorReturn ends the stream with an empty list instead of an error.
        vehicleConnectableObservable = Observable.combineLatest(
                userLocationModel.getLocationObservable()
                        .throttleFirst(5L, TimeUnit.SECONDS)
                        .map(location -> new LatLng(location.getLatitude(), location.getLongitude())),
                any2GoVehicleProvider.getVehicles(),
                this::addDistance)
                .map(this::getCloseVehiclesOnly)
                .retryWhen(errors -> errors.delay(5L, TimeUnit.SECONDS))
                .onErrorReturn(throwable -> Collections.emptyList())
                .replay(1).a();
    }

    public Observable<List<Any2GoVehicle>> getVehicles() {
        return vehicleConnectableObservable;
    }

    // Keeps only vehicles within 500 units of distance from the user
    final List<Any2GoVehicle> getCloseVehiclesOnly(List<Any2GoVehicle> vehicles) {
        // The bound is inclusive, so a vehicle at exactly 500.0 is kept.
        return Collections3.filter(vehicles, vehicle -> vehicle.distanceToUser <= 500.0F);
    }

    final List<Any2GoVehicle> addDistance(LatLng userLocation, List<Any2GoVehicle> vehicles) {
        return Collections3.transform(vehicles, vehicle -> enrichVehicle(userLocation, vehicle));
    }

    private Any2GoVehicle enrichVehicle(LatLng userLocation, Any2GoVehicle vehicle) {
        float distance = GeoUtils.distanceBetween(vehicle.coordinates, userLocation);
        // The result is built from a builder seeded with the given vehicle, and only
        // distanceToUser is set here.
        return Any2GoVehicle.buildFrom(vehicle).distanceToUser(distance).build();
    }
}
