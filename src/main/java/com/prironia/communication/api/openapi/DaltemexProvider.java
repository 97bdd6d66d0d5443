/*
 * Shares one stream of Daltemex lists, fetching a list from the OpenApiClient for each location
 * the CurrentLocationProvider emits.
 */
package com.prironia.communication.api.openapi;

import com.prironia.di.annotation.ApplicationScope;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Daltemex;

import java.util.List;

import rx.Observable;

@ApplicationScope
public class DaltemexProvider {
    private final Observable<List<Daltemex>> daltemexConnectableObservable;

    public DaltemexProvider(OpenApiClient openApiClient, CurrentLocationProvider currentLocationProvider) {


        // Every location change triggers a daltemex request; replay(1) and refCount share the
        // latest list while anyone subscribes.
        daltemexConnectableObservable = currentLocationProvider.getCurrentLocationWithRefresh()
                .flatMap(currentLocation -> openApiClient.getParkspots(currentLocation.name))
                .replay(1)
                .refCount();
    }

    /**
     * Returns the same shared observable on every call, so subscribers share one request chain
     * instead of each starting their own fetches.
     */
    public Observable<List<Daltemex>> getParkspots() {
        return this.daltemexConnectableObservable;
    }
}
