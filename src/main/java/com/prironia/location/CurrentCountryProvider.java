/*
 * Maps the nullable current-location stream to the Country of its country code, with null when no
 * location is in view. The stream is built once and shared by every observeCountry call.
 */
package com.prironia.location;

import com.prironia.model.Location;

import rx.Observable;

public class CurrentCountryProvider {

    private final Observable<Country> currentCountryObservable;

    CurrentCountryProvider(CurrentLocationProvider currentLocationProvider) {

        // valueOf needs the code to match a constant name exactly, such as DE.
        // distinctUntilChanged hides refreshes that keep the same country, and replay(1) gives
        // late subscribers the last value.
        currentCountryObservable = currentLocationProvider.getCurrentLocationNullableWithRefresh()
                                                          .map(location -> location != null ? Country.valueOf(location.countryCode) : null)
                                                          .distinctUntilChanged()
                                                          .replay(1)
                                                          .a();
    }

    /**
     * @return an observable with refresh every 30 minutes
     */
    public Observable<Country> observeCountry() {
        return currentCountryObservable;
    }
}
