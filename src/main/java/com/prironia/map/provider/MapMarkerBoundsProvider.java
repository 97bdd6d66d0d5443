/*
 * Turns each viewport change into marker bounds enlarged by a third of the visible span on every
 * side, and replays the latest bounds to subscribers. isWithinBounds lets callers test a
 * coordinate against such bounds.
 */
package com.prironia.map.provider;

import com.prironia.map.MapViewPortModel;

import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Provides bounds where markers should be displayed (the ones just outside of viewport are included).
 */
public class MapMarkerBoundsProvider {

    private Observable<LatLngBounds> viewportConnectableObservable;

    static boolean isWithinBounds(LatLng latLng, LatLngBounds bounds) {
        // Both checks are inclusive, so a point on an edge or corner counts as inside. Latitude
        // and longitude are compared separately.
        return isToTopRight(latLng, bounds.northeast) && isToTopRight(bounds.southwest, latLng);
    }

    private static boolean isToTopRight(LatLng latLng, LatLng northeast) {
        return northeast.latitude >= latLng.latitude && northeast.longitude >= latLng.longitude;
    }

    static LatLngBounds expand(final LatLngBounds bounds) {
        LatLng northeast = bounds.northeast;
        LatLng southwest = bounds.southwest;
        // For example, latitudes 48.0 to 48.3 give a margin of 0.1, so the result spans 47.9 to
        // 48.4, which is five thirds of the original height.
        double latMargin = (northeast.latitude - southwest.latitude) / 3.0;
        double lonMargin = (northeast.longitude - southwest.longitude) / 3.0;
        LatLng southwest2 = new LatLng(southwest.latitude - latMargin, southwest.longitude - lonMargin);
        LatLng northeast2 = new LatLng(northeast.latitude + latMargin, northeast.longitude + lonMargin);
        return new LatLngBounds(southwest2, northeast2);
    }

    MapMarkerBoundsProvider(final MapViewPortModel mapViewPortModel) {
        // Each viewport emission is expanded after the scheduler switch, and replay(1) keeps the
        // last bounds for new subscribers.
        this.viewportConnectableObservable = mapViewPortModel
                    .observableMapChanges()
                    .observeOn(Schedulers.c())
                    .map(viewport -> viewport.bounds)
                    .map(MapMarkerBoundsProvider::expand)
                    .replay(1).a();
    }

    public Observable<LatLngBounds> getBounds() {
        return viewportConnectableObservable;
    }
}
