package app.location3

import concurrency.Single
import geocoder.SearchResult

/**
 * Searching yields a Single holding every result at once as a list.
 */
interface GeocoderSearch {
    fun search(
        retryLogTag: String
    ): Single<List<SearchResult>>
}
