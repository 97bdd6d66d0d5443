package com.prironia.communication.api.geocode;

import android.content.Context;

import com.prironia.application.Application;
import com.prironia.utils.LogUtil;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observable;

/**
 * Wraps GeoCodeApi; api is filled by Dagger during construction.
 */
public class GeoCodeApiClient {

    private static final String TAG = GeoCodeApiClient.class.getName();

    @Inject GeoCodeApi api;

    /**
     * The application context must be the app's Application subclass, otherwise the cast throws.
     */
    public GeoCodeApiClient(Context context) {
        ((Application) context.getApplicationContext()).getApplicationComponent().inject(this);
    }

    /**
     * Accesses the geocoding API and retrieves places for the given address.
     * Be aware that this is a cloud communication.
     *
     * @param address The address of the searched place.
     * @return The result of the address query. Will return an empty list if the query fails.
     */
    @Deprecated
    public List<GeoCodeApi$Result> getPlaces(String address) {
        // Starts empty so a failed request still returns a list instead of null.
        List<GeoCodeApi$Result> places = new ArrayList<>();
        try {
            // Blocks the calling thread until the HTTP request finishes.
            places = api.getPlaces(address).results;
        } catch (RetrofitError re) {
            LogUtil.e(TAG, "Could not load places from GeoCodeApi.", re);
        }

        return places;
    }

    /**
     * Accesses the geocoding API and retrieves the position for the given address.
     * Be aware that this is a cloud communication.
     *
     * @param address The address of the searched place.
     * @return The position of the first result, or null if there is no result or it is only approximate.
     */
    public Observable<LatLng> getObservablePlaces(String address) {
        return api.getObservablePlaces(address).flatMap(resultData -> {
            final List<GeoCodeApi$Result> places = resultData.results;
            final Observable<LatLng> latLngObservable;

            // Only the first result is used, and an APPROXIMATE match counts as no position.
            if (!places.isEmpty() && places.get(0).geometry.type != GeoCodeApi$Geometry$Type.APPROXIMATE) {
                // A missing key gives null, which fails when unboxed into LatLng.
                final Double latitude = places.get(0).geometry.location.get("lat");
                final Double longitude = places.get(0).geometry.location.get("lng");
                latLngObservable = Observable.just(new LatLng(latitude, longitude));
            } else {
                // Emits a null item instead of completing empty, so subscribers must check for
                // null.
                latLngObservable = Observable.just(null);
            }
            return latLngObservable;
        });
    }
}
