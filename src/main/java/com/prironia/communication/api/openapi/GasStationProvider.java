/*
 * Shares one stream of gas station lists, requesting a list from the OpenApiClient for each
 * current location emitted.
 */
package com.prironia.communication.api.openapi;

import com.prironia.di.annotation.ApplicationScope;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.GasStation;

import java.util.List;

import rx.Observable;

@ApplicationScope
public class GasStationProvider {
    private final Observable<List<GasStation>> gasStationConnectableObservable;

    public GasStationProvider(OpenApiClient openApiClient, CurrentLocationProvider currentLocationProvider) {


        // flatMap merges responses as they complete, and replay(1) with refCount hands the latest
        // list to each new subscriber while any remain subscribed.
        gasStationConnectableObservable = currentLocationProvider.getCurrentLocationWithRefresh()
                .flatMap(currentLocation -> openApiClient.getGasstations(currentLocation.name))
                .replay(1)
                .refCount();
    }

    public Observable<List<GasStation>> getGasStations() {
        return this.gasStationConnectableObservable;
    }
}
