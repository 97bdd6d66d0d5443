/*
 * Holds the current map in a subject. reset pushes null, and getNonNullMapsObservable hides those
 * nulls from subscribers who need a live map.
 */
package com.prironia.map;

import net.syvodor.maps.AnyMap;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class MapModel {
    private final BehaviorSubject<AnyMap> anyMapSubject = BehaviorSubject.a();

    public void reset() {
        anyMapSubject.onNext(null);
    }

    public void set(AnyMap anyMap) {
        anyMapSubject.onNext(anyMap);
    }

    public Observable<AnyMap> getNonNullMapsObservable() {
        return observeMap().filter(m -> m != null);
    }

    public Observable<AnyMap> observeMap() {
        return anyMapSubject;
    }

    public AnyMap getMap() {
        return anyMapSubject.b();
    }

}
