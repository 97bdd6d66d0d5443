/*
 * Turns the current-location stream into a shared stream of gas station lists, requesting stations
 * by the location's name on each location emission and composing each request through
 * RetryTransformer.
 */
package com.prironia.provider;

import android.content.Context;

import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.GasStation;
import com.prironia.rx.transformers.RetryTransformer;

import java.util.List;

import rx.Observable;

public class GasStationProvider {
    private final Observable<List<GasStation>> gasStationConnectableObservable;

    public GasStationProvider(Context clientContext, OpenApiClient openApiClient, CurrentLocationProvider currentLocationProvider) {
        // switchMap discards a pending request when a newer location arrives, so an older answer
        // cannot replace a newer one; replay(1).refCount() hands the latest list to late
        // subscribers.
        gasStationConnectableObservable = currentLocationProvider.getCurrentLocationWithRefresh().switchMap(location ->
                openApiClient.getGasstations(location.name)
                    .compose(RetryTransformer.create(clientContext,
                            GasStationProvider.class.getSimpleName()))
        ).replay(1).refCount();
    }

    public Observable<List<GasStation>> getGasStations() {
        return gasStationConnectableObservable;
    }
}
