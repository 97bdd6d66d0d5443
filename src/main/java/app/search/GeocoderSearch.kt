/*
 * Turns a text query into at most five places from the address search service, ordered by distance
 * from the user when a location arrives quickly. zip runs the location lookup and the geocode
 * request together, so a result is built only when both produce a value. A location failure is
 * replaced by an empty Optional.
 */
package app.search

import geo.DistanceCalculator

import com.google.android.gms.maps.model.LatLng

import app.config.AddressSearchService

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import geocoder.SearchResult

import rx.model.Optional

import search.model.AddressParts
import search.model.Place

import userLocation.UserLocationStreams

import java.util.concurrent.TimeUnit

class GeocoderSearch internal constructor(
    private val geocoderClient: AddressSearchService,
    private val userLocationProvider: UserLocationStreams,
    private val scheduler: Scheduler,
) {
    /**
     * Queries shorter than four characters, such as "Mai", return an empty list without calling
     * the service, while "Main" is sent.
     */
    fun searchPlaces(query: String): Single<List<Place>> = if (query.isEmpty() || query.length < MIN_QUERY_LENGTH)
        Single.just(emptyList())
    else
        Single.zip(
            userLocationProvider.firstOptionalLatLng
                .timeout(50L, TimeUnit.MILLISECONDS, scheduler)
                .onErrorReturnItem(Optional.empty()),
            requestGeocode(query),
            { (userLatLng), results -> sortedPlaces(userLatLng, results) },
        )

    private fun requestGeocode(query: String) = geocoderClient.searchQuery(query)

    /**
     * Sorting happens before trimming, so the five nearest of all results are kept, not the first
     * five returned.
     */
    private fun sortedPlaces(userLatLng: LatLng?, results: List<SearchResult>): List<Place> {
        val places = results.map { result ->
            Place(
                result.title,
                result.subtitle,
                result.addressParts?.run { AddressParts(city, street, houseNumber) },
                LatLng(result.latitude, result.longitude),
            )
        }
        val sortedPlaces = when (userLatLng) {
            null -> places
            else -> places.sortedWith(DistanceComparator(userLatLng))
        }
        return sortedPlaces.take(MAX_RESULTS)
    }

    private class DistanceComparator(
        private val userLatLng: LatLng,
    ) : Comparator<Place> {
        override fun compare(first: Place, second: Place): Int {
            val distanceToFirst = DistanceCalculator.distanceBetween(first.geoLocation, userLatLng)
            val distanceToSecond = DistanceCalculator.distanceBetween(second.geoLocation, userLatLng)
            return compareValues(distanceToFirst, distanceToSecond)
        }
    }

    companion object {
        private const val MAX_RESULTS = 5
        private const val MIN_QUERY_LENGTH = 4
    }
}
