/*
 * Shares one stream of zone lists, requesting zones from the OpenApiClient for each current
 * location and passing the results through a ClearingListTransformer.
 */
package com.prironia.communication.api.openapi;

import com.prironia.di.annotation.ApplicationScope;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Zone;
import com.prironia.rx.ClearingListTransformer;

import java.util.List;

import rx.Observable;

@ApplicationScope
public class ZoneProvider {

    /**
     * Kept in a field because the same instance is composed into the stream and cleared by
     * clear().
     */
    private final ClearingListTransformer<Zone> clearingTransformer = new ClearingListTransformer<>();
    private final Observable<List<Zone>> zoneConnectableObservable;

    public ZoneProvider(OpenApiClient openApiClient, CurrentLocationProvider currentLocationProvider) {

        // replay(1) sits after the transformer, so late subscribers get the latest list as it left
        // the transformer.
        zoneConnectableObservable = currentLocationProvider.getCurrentLocationWithRefresh()
                .flatMap(currentLocation -> openApiClient.getZones(currentLocation.name))
                .compose(clearingTransformer)
                .replay(1)
                .refCount();
    }

    public Observable<List<Zone>> getZones() {
        return zoneConnectableObservable;
    }

    /**
     * After invoking this method current zones will be invalid and newly fetched zones will be returned
     */
    public void clear() {
        clearingTransformer.clear();
    }
}
