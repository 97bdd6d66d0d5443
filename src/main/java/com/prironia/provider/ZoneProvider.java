/*
 * Publishes the zone list for the current location as one shared stream. Each location emission
 * starts a zone request for that location's name with retries applied and cancels any earlier
 * request. Results pass through clearingTransformer, and replay(1) keeps the latest list for
 * subscribers of getZones.
 */
package com.prironia.provider;

import android.content.Context;

import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Zone;
import com.prironia.rx.ClearingListTransformer;
import com.prironia.rx.transformers.RetryTransformer;

import java.util.List;

import rx.Observable;

public class ZoneProvider {

    private final Observable<List<Zone>> zoneConnectableObservable;
    private final ClearingListTransformer<Zone> clearingTransformer = new ClearingListTransformer<>();

    public ZoneProvider(Context context, OpenApiClient openApiClient, CurrentLocationProvider currentLocationProvider) {
        zoneConnectableObservable = currentLocationProvider.getCurrentLocationWithRefresh()
                .switchMap(locationContext -> openApiClient.getZones(locationContext.name)
                         .compose(RetryTransformer.create(context, ZoneProvider.class.getSimpleName())))
                .compose(clearingTransformer)
                .replay(1)
                .a();
    }

    public Observable<List<Zone>> getZones() {
        return zoneConnectableObservable;
    }
}
