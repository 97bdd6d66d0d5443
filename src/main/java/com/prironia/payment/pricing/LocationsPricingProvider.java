/*
 * Provides pricing for the current location by mapping each location update to a pricing request,
 * and keeps fetched pricing per location id in memory so repeated requests skip the API.
 */
package com.prironia.payment.pricing;

import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.model.pricing.LocationPricing;

import java.util.HashMap;

import rx.Observable;

public class LocationsPricingProvider {

    /**
     * Cache keyed by location id, filled only when a network response is emitted.
     */
    private final HashMap<Integer, LocationPricing> locationsPricing = new HashMap<>();

    private final Observable<LocationPricing> locationPricingObservable;

    private final OpenApiClient openApiClient;

    public LocationsPricingProvider(OpenApiClient openApiClient, CurrentLocationProvider locationProvider) {
        this.openApiClient = openApiClient;

        // Each new location starts a lookup; replay(1) keeps the latest pricing for subscribers
        // that arrive later.
        locationPricingObservable = locationProvider.getCurrentLocationWithRefresh()
                .flatMap(location -> requestLocationPricing((int) location.id))
                .replay(1).a();
    }

    public Observable<LocationPricing> getLocationPricing() {
        return locationPricingObservable;
    }

    public Observable<LocationPricing> requestLocationPricing(int locationId) {
        if (locationsPricing.containsKey(locationId)) {
            return Observable.just(locationsPricing.get(locationId));
        } else {
            // On a miss, the result is stored on each emission; for example, a second request for
            // id 7 made before the first response arrives still goes to the API.
            return openApiClient.getPricingNow(locationId)
                    .doOnNext(pricing -> {
                        LocationPricing locationPricing = locationsPricing.put(locationId, pricing);
                    });
        }
    }
}
