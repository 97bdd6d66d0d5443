/*
 * Fetches locations from the OpenApiClient on a five-minute timer and on refresh(), adding the
 * cached list on each 0 tick, and shares the latest non-empty list with all subscribers. Each
 * non-empty list updates a local snapshot, the LocationCache and an availability subject set to
 * true; errors set availability to false and retry after a delay.
 */
package com.prironia.communication.api.openapi;

import android.content.Context;

import com.prironia.communication.api.cache.LocationCache;
import com.prironia.communication.net.RetryWithConnectivity;
import com.prironia.di.annotation.ApplicationScope;
import com.prironia.model.Location;
import com.prironia.rx.ClearingListTransformer;
import com.prironia.rx.operators.CompleteIfTrueOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@ApplicationScope
public class LocationProvider {

    private Observable<List<Location>> locationObservable;

    /**
     * Ticks pushed by refresh(); the public constructor merges them with the five-minute interval.
     */
    private final PublishSubject<Long> refreshLocations = PublishSubject.create();

    private final List<Location> locations = new ArrayList<>();

    private BehaviorSubject<Boolean> locationsAvailabilitySubject = BehaviorSubject.create();

    private ClearingListTransformer<Location> locationListTransformer = new ClearingListTransformer<>();

    private LocationCache locationCache;

    public LocationProvider(OpenApiClient openApiClient, LocationCache locationCache, Context context) {
        this.locationCache = locationCache;

        // The interval emits 0 immediately and then 1, 2, ... every five minutes, and each retry
        // waits for the five-second timer to fire.
        init(openApiClient, locationCache, context,
                Observable.merge(
                        Observable.interval(0L, 5L, TimeUnit.MINUTES),
                        refreshLocations
                ),
                Observable.timer(5L, TimeUnit.SECONDS)
        );
    }

    /**
     * Package-private variant that takes the tick source and the retry delay directly, so the
     * caller controls the timing.
     */
    LocationProvider(OpenApiClient openApiClient, LocationCache locationCache, Context context,
                     Observable<Long> refreshSource, Observable<Long> retryDelay) {
        init(openApiClient, locationCache, context, refreshSource, retryDelay);
    }

    private void init(OpenApiClient openApiClient, LocationCache locationCache, Context context,
                      Observable<Long> refreshSource, Observable<Long> retryDelay) {
        locationObservable =
                refreshSource
                        .flatMap(delay -> {
                            // Only a 0 tick reads the cache: the first interval tick and every
                            // refresh() tick are 0, while later interval ticks are 1, 2 and so on.
                            if(delay==0) {
                                //initial refresh: also use the cached locations
                                return openApiClient.getLocations().startWith(locationCache.load());
                            }
                            else {
                                //later refresh: get from client only
                                return openApiClient.getLocations();
                            }

                        })
                        .retryWhen(new RetryWithConnectivity(context))
                        .retryWhen(errors -> errors.flatMap( // set locationsAvailability to false and retry after retryDelay
                                throwable -> {
                                    locationsAvailabilitySubject.onNext(false);
                                    return retryDelay;
                                }))
                        .filter(locations -> (locations != null && !locations.isEmpty())) // only non empty lists pass
                        .doOnNext(locations -> {
                            //Keep the last non empty list of locations
                            setLocations(locations);
                            // The snapshot is updated before availability turns true, so a
                            // subscriber reacting to true already reads the new list from
                            // getLocationList().
                            locationsAvailabilitySubject.onNext(true);
                            locationCache.save(locations);
                        })
                        .compose(locationListTransformer)
                        .replay(1)
                        .refCount();
    }



    public Observable<List<Location>> getLocations() {

        return locationObservable;
    }

    private void setLocations(List<Location> newLocations) {
        locations.clear();
        locations.addAll(newLocations);
    }

    public void clear(){
        locationListTransformer.clear();
        locations.clear();
        locationCache.clear();
    }

    public void refresh() {
        refreshLocations.onNext(0L);
    }

    /**
     * @return last (valid) locations
     */
    @Deprecated
    public List<Location> getLocationList() { return Collections.unmodifiableList(locations); }

    public Observable<Boolean> getLocationsAvailability() {
        // The BehaviorSubject hands its latest value to each new subscriber and emits nothing
        // until the first fetch succeeds or fails.
        return locationsAvailabilitySubject.asObservable().lift(CompleteIfTrueOperator.create());
    }
}
