/*
 * Works out which location the map is focused on. Viewport changes and the location list combine
 * into a list that holds the location nearest the viewport center, or nothing when zoomed out or
 * no locations exist. A 30-minute timer re-emits that list, and two streams are built from it: one
 * emits null when it is empty, the other skips empty lists. Both are built once in the constructor
 * and returned unchanged by the getters.
 */
package com.prironia.location;

import com.prironia.map.MapViewPortModel;
import com.prironia.model.Location;
import com.prironia.provider.LocationProvider;
import com.prironia.utils.GeoUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.syvodor.maps.model.LatLng;

import rx.Observable;

public class CurrentLocationProviderImpl implements CurrentLocationProvider {

    private final Observable<Location> currentLocationRefreshNullableObservable;
    private final Observable<Location> currentLocationRefreshObservable;
    private final LocationProvider locationProvider;
    private final MapViewPortModel mapViewPortModel;

    public CurrentLocationProviderImpl(LocationProvider locationProvider,
                                             MapViewPortModel mapViewPortModel) {
        this.locationProvider = locationProvider;
        this.mapViewPortModel = mapViewPortModel;

        // interval starts at 0, so a list is emitted as soon as the first viewport result arrives.
        // After that, each tick re-emits the latest list even if it has not changed, which is the
        // 30-minute refresh. replay(1) lets both derived streams share this one upstream.
        Observable<List<Location>> locationRefreshObservable = Observable.combineLatest(getCurrentlyLookingLocations(), Observable.interval(0, 30L, TimeUnit.MINUTES), (locs, tick) -> locs)
                                                                              .replay(1)
                                                                              .a();

        // An empty list becomes null, so subscribers learn when no location is in view.
        currentLocationRefreshNullableObservable = locationRefreshObservable.map(locs -> locs.isEmpty() ? null : getClosestLocation(locs))
                                                                    .replay(1)
                                                                    .a();

        // While zoomed out or with no locations, this stream stays silent and keeps its last
        // location for replay.
        currentLocationRefreshObservable = locationRefreshObservable.filter(locs -> !locs.isEmpty())
                                                   .map(this::getClosestLocation)
                                                   .replay(1)
                                                   .a();
    }

    /**
     * Return current closest (to center) location in viewport.
     */
    public Observable<List<Location>> getCurrentlyLookingLocations() {
        return Observable.combineLatest(mapViewPortModel.observableMapChanges(),
                locationProvider.getLocations(),
                (viewport, locations) -> {
                    // Below zoom 11, for example at 10.5, no location counts as in view, so the
                    // nullable stream emits null. Otherwise exactly one nearest location is
                    // wrapped, so lists here never hold more than one element.
                    if (viewport.zoom < 11 || locations == null || locations.isEmpty()) {
                        return Collections.emptyList();
                    } else {
                        return Collections.singletonList(getClosestLocation(locations, viewport.center));
                    }
                })
                         .distinctUntilChanged();
    }

    /**
     * @return an observable with refresh every 30 minutes
     */
    @Override
    public Observable<Location> getCurrentLocationNullableWithRefresh() {
        return currentLocationRefreshNullableObservable;
    }

    /**
     * @return an observable with refresh every 30 minutes
     */
    @Override
    public Observable<Location> getCurrentLocationWithRefresh() {
        return currentLocationRefreshObservable;
    }

    /**
     * @return the nearest location
     */
    @Override
    public Location getClosestLocation(List<Location> locations, LatLng center) {
        return GeoUtils.getNearestLocation(center, locations);
    }


    /**
     * It depends on the single-element lists built above and is only called after emptiness is
     * ruled out; an empty list would make get(0) throw.
     */
    final Location getClosestLocation(List<Location> locations) {
        return locations.get(0);
    }
}
