/*
 * Single-method interface whose search, given a retryLogTag, emits one list of geocoder results.
 */
package app.location3

import io.reactivex.rxjava3.core.Single
import geocoder.SearchResult

fun interface GeocoderSearch {
    fun search(
        retryLogTag: String
    ): Single<List<SearchResult>>
}
