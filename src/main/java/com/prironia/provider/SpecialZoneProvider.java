/*
 * Produces a shared stream of special zones for the current location. On each location update the
 * location's id is checked against a fixed table; a listed id triggers a polygon API request
 * composed through RetryTransformer, and any other id yields a response with an empty list. Either
 * result is converted by PolygonApiConverter.
 */
package com.prironia.provider;

import android.content.Context;

import com.prironia.communication.api.polygon.PolygonApi;
import com.prironia.communication.api.polygon.PolygonApiConverter;
import com.prironia.communication.api.polygon.dto.ZoneResponse;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.SpecialZone;
import com.prironia.rx.transformers.RetryTransformer;
import com.ixtatia.miniguava.Collections3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SpecialZoneProvider {
    /**
     * Only the values, which are location ids, are consulted; the name keys are never read.
     */
    private static final Map<String, Long> SPECIAL_HOME_AREA_LOCATIONS = new HashMap<>();
    private final Observable<SpecialZone> specialZoneConnectableObservable;

    static {
        SPECIAL_HOME_AREA_LOCATIONS.put("Milan", 20L);
    }

    public SpecialZoneProvider(Context clientContext, PolygonApi polygonApi, CurrentLocationProvider currentLocationProvider) {
        specialZoneConnectableObservable =
                currentLocationProvider.getCurrentLocationWithRefresh().switchMap(location ->
                        locationHasSpecialHomeArea(location.id) ?
                                polygonApi.getSpecialHomeArea(location.id)
                                        .compose(RetryTransformer.create(clientContext, SpecialZoneProvider.class.getSimpleName())) :
                                Observable.just(new ZoneResponse(Collections.emptyList()))
                ).map(PolygonApiConverter::convertToSpecialZone).replay(1).refCount();
    }

    private static boolean locationHasSpecialHomeArea(long locationId) {
        // Scans the values; each Long is unboxed, so the comparison is numeric, e.g. id 20 matches
        // and 21 does not. A non-null result counts as a match.
        return Collections3.tryFind(SPECIAL_HOME_AREA_LOCATIONS.values(), input -> input == locationId) != null;
    }

    public Observable<SpecialZone> getZones() {
        return specialZoneConnectableObservable;
    }
}
