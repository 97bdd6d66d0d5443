/*
 * Declares geocoding lookups, each returned as a Single that emits once.
 */
package app.config

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Single
import geocoder.SearchResult
import rx.model.Optional

/**
 * Address search service
 */
interface AddressSearchService {
    fun searchAddress(address: String): Single<Optional<SearchResult>>
    fun searchQuery(query: String): Single<List<SearchResult>>
    /**
     * Takes a LatLng plus a tracking hint string, and the result is wrapped in Optional, so it can
     * be empty.
     */
    fun reverseGeocode(latLng: LatLng, trackingHint: String): Single<Optional<SearchResult>>
}
