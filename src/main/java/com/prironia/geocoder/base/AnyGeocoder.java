package com.prironia.geocoder.base;

import java.util.List;

import rx.Observable;

/**
 * Interface for geocoder backends. All methods return Observables.
 */
public interface AnyGeocoder {
    /**
     * Each backend maps its own response into these common types.
     */
    Observable<List<SearchResult>> getSearchResults(String searchTerm);

    Observable<String> getAddress(double latitude, double longitude);

    /**
     * Start and end are passed in order, as origin and destination.
     */
    Observable<Route> getRoute(LatLng start, LatLng end);
}
