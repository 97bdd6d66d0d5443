/*
 * Turns a Google API client into a stream of device locations and feeds each location into a
 * LocationCachingModel. cacheLocations maps each client from GoogleApiClientObservable to a new
 * LocationObservable, then passes every location it receives to storeNewLocation. Each instance
 * holds one client and a high-accuracy LocationRequest built once in its constructor. call wires a
 * listener to the subscriber and adds a lambda to that subscriber that hands the same listener
 * back to i.b.a.
 */
package com.prironia.location;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prironia.rx.GoogleApiClientObservable;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.g;
import com.google.android.gms.location.i;

import java.util.concurrent.TimeUnit;

import rx.c.b_2;
import rx.c_2;
import rx.n;
import rx.w;

/**
 * Adapts Location callbacks to Observable
 */
public class LocationObservable implements n<Location>{

    /**
     * 10 000 ms and 1 000 ms, passed to the request's a(long) and b(long) respectively in
     * getLocationRequest.
     */
    private static final long LOCATION_UPDATE_INTERVAL_MILLIS = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS);
    private static final long LOCATION_UPDATE_FASTEST_INTERVAL_MILLIS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);
    @NonNull
    private final com.google.android.gms.common.api.n googleApiClient;
    @NonNull
    private final LocationRequest locationRequest;
    /**
     * Null until call runs, then set by each call.
     */
    @Nullable
    private g locationListener;

    private LocationObservable(@NonNull final com.google.android.gms.common.api.n googleApiClient){
        this.googleApiClient = googleApiClient;
        locationRequest = getLocationRequest();
    }

    /**
     * Start calling {@link LocationCachingModel#storeNewLocation(ContentResolver, Location)} method for every {@link Location} onNext.
     *
     * @param appContext Application context
     * @param locationCachingModel Model to send {@link Location} updates for later retrieval when needed
     *
     * @return Observable to subscribe device {@link Location} updates.
     *
     */
    public static c_2<Location> cacheLocations(@NonNull final Context appContext, @NonNull final LocationCachingModel locationCachingModel) {
        // The b_2 callback gives each location, with appContext's ContentResolver, to
        // storeNewLocation, which nulls the provider in place when device location is off.
        return GoogleApiClientObservable
                .create(appContext)
                .b(new rx.c.g<com.google.android.gms.common.api.n, c_2<Location>>() {
                    @Override
                    public c_2<Location> call(com.google.android.gms.common.api.n googleApiClient) {
                        return c_2.a(new LocationObservable(googleApiClient));
                    }
                })
                .b(new b_2<Location>() {
                    @Override
                    public void call(Location location) {
                        locationCachingModel.storeNewLocation(appContext.getContentResolver(), location);
                    }
                });
    }

    @Override
    public void call(w<? super Location> subscriber) {
        // The listener does nothing but forward each location to this subscriber's onNext; caching
        // happens in cacheLocations.
        locationListener = location -> subscriber.onNext(location);
        i.b.a(googleApiClient, locationRequest, locationListener);
        subscriber.add(rx.i.g.a(() -> {
            // The listener is handed back to i.b.a only while googleApiClient.d() returns true;
            // otherwise the lambda does nothing.
            if (googleApiClient.d()) {
                i.b.a(googleApiClient, locationListener);
            }
        }));
    }

    private static LocationRequest getLocationRequest() {
        final LocationRequest locationRequest = LocationRequest.a();
        locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.a(LOCATION_UPDATE_INTERVAL_MILLIS);
        locationRequest.b(LOCATION_UPDATE_FASTEST_INTERVAL_MILLIS);
        return locationRequest;
    }
}
