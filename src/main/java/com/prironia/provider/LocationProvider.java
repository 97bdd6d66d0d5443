/*
 * Keeps a shared list of locations up to date and reports whether locations could be obtained.
 * Loading runs at once, every five minutes and on region changes that require clearing data; each
 * run merges the cached list with a network fetch. Every non-empty result marks locations
 * available and is written back to the cache, while network failures mark them unavailable and
 * retry after a short timer.
 */
package com.prironia.provider;

import android.content.Context;

import com.prironia.communication.api.cache.LocationCache;
import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.communication.net.RetryWithConnectivity;
import com.prironia.location.RegionModel;
import com.prironia.model.Location;
import com.prironia.rx.ClearingListTransformer;
import com.prironia.rx.operators.CompleteIfTrueOperator;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class LocationProvider {
    /**
     * Built once in init and shared via replay(1).refCount(), so late subscribers get the last
     * list and the triggers are unsubscribed when nobody listens.
     */
    private Observable<List<Location>> locationObservable;

    /**
     * Has no initial value: subscribers see nothing until the first fetch succeeds or fails.
     */
    private BehaviorSubject<Boolean> locationsAvailabilitySubject = BehaviorSubject.create();
    private ClearingListTransformer<Location> locationListTransformer = new ClearingListTransformer<>();

    public LocationProvider(OpenApiClient openApiClient, LocationCache locationCache, Context clientContext, RegionModel regionModel) {
        // interval(0, 5, MINUTES) fires on subscription and then every five minutes; the
        // five-second timer is the delay before a failed fetch is retried.
        init(openApiClient, locationCache, clientContext, regionModel, Observable.interval(0L, 5L, TimeUnit.MINUTES), Observable.timer(5L, TimeUnit.SECONDS));
    }

    private void init(OpenApiClient openApiClient, LocationCache locationCache, Context clientContext, RegionModel regionModel,
              Observable<Long> periodicallyRefresh, Observable<Long> onConnErrorRefresh) {
        locationObservable = Observable.merge(periodicallyRefresh, regionModel.observableRegionChange()
                .filter(regionChange -> regionChange.shouldClearData)
                .doOnNext(x -> locationCache.clear()))
                .switchMap(x -> Observable.merge(locationCache.load(),
                        openApiClient.getLocations()
                                .retryWhen(new RetryWithConnectivity(clientContext))
                                // on failure, report locations as unavailable and retry once the refresh timer fires
                                .retryWhen(error -> error.switchMap(throwable -> {
                                    // Each error switches to a fresh timer; when it emits,
                                    // retryWhen resubscribes to getLocations.
                                    locationsAvailabilitySubject.onNext(false);
                                    return onConnErrorRefresh;
                                }))
                ))
                .filter(locations -> locations != null && !locations.isEmpty())
                .doOnNext(locations -> {
                    locationsAvailabilitySubject.onNext(true);
                    locationCache.save(locations);
                })
                .compose(locationListTransformer)
                .replay(1).refCount();
    }

    public Observable<List<Location>> getLocations() {
        return locationObservable;
    }

    /**
     * Equal consecutive values are suppressed, so a run of failed retries emits false only once.
     */
    public Observable<Boolean> getLocationsAvailability() {
        return locationsAvailabilitySubject.distinctUntilChanged()
                .lift(CompleteIfTrueOperator.create());
    }
}
