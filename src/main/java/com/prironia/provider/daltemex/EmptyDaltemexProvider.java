/*
 * Publishes the parkspot list for the current location as one shared stream. Each location
 * emission replaces any pending parkspot request with a new one for that location's name, with
 * retries applied per request, and replay(1) keeps the latest list for subscribers of
 * getParkspots.
 */
package com.prironia.provider.daltemex;

import android.content.Context;

import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Daltemex;
import com.prironia.rx.transformers.RetryTransformer;

import java.util.List;

import rx.Observable;

public class EmptyDaltemexProvider {

    private final Observable<List<Daltemex>> daltemexConnectableObservable;

    public EmptyDaltemexProvider(Context context, OpenApiClient openApiClient, CurrentLocationProvider currentLocationProvider) {
        daltemexConnectableObservable = currentLocationProvider.getCurrentLocationWithRefresh()
                .switchMap(locationContext -> openApiClient.getParkspots(locationContext.name)
                        .compose(RetryTransformer.create(context, EmptyDaltemexProvider.class.getSimpleName())))
                .replay(1)
                .a();
    }

    public Observable<List<Daltemex>> getParkspots() {
        return daltemexConnectableObservable;
    }
}
