/*
 * Publishes map viewport changes. onChangeMapArea pushes bounds, center and zoom, and
 * observableMapChanges delivers the first viewport at once and later ones at most once per 500 ms.
 */
package com.prironia.map;

import java.util.concurrent.TimeUnit;

import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class MapViewPortModel {

    private final BehaviorSubject<Viewport> viewportSubject = BehaviorSubject.a();
    private Observable<Viewport> throttledViewPortObservable;

    public MapViewPortModel() {
        // throttleLast passes on only the newest viewport in each 500 ms window, so a quick pan
        // yields a single update.
        throttledViewPortObservable = Observable.merge(
                viewportSubject.take(1),
                viewportSubject.skip(1).throttleLast(500, TimeUnit.MILLISECONDS));
    }

    public void onChangeMapArea(LatLngBounds bounds, LatLng c, float zoom) {
        Viewport viewport = new Viewport(bounds, c, zoom);
        viewportSubject.onNext(viewport);
    }

    public Observable<Viewport> observableMapChanges() {
        return throttledViewPortObservable;
    }

    /**
     * Immutable snapshot of one viewport.
     */
    public static class Viewport {
        public final LatLngBounds bounds;
        public final LatLng center;
        public final float zoom;

        public Viewport(LatLngBounds bounds, LatLng center, float zoom) {
            this.bounds = bounds;
            this.center = center;
            this.zoom = zoom;
        }
    }

}
