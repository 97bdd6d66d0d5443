/*
 * Turns the current location stream into filter mask sets for the options menu.
 */
package com.prironia.map;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;

import rx.Observable;

public class OptionsMenuModel {
    private final CurrentLocationProvider currentLocationProvider;

    public OptionsMenuModel(CurrentLocationProvider currentLocationProvider) {
        this.currentLocationProvider = currentLocationProvider;
    }

    public Observable<Location.LocationFilterSet> invalidate() {
        // A null location maps to LocationFilterSet.EMPTY, and distinctUntilChanged drops
        // consecutive equal sets, so the menu is invalidated only when the mask changes.
        return currentLocationProvider.getCurrentLocationNullableWithRefresh()
                .map(location -> location == null ? Location.LocationFilterSet.EMPTY : location.getFilteringMasks())
                .distinctUntilChanged();
    }
}
