/*
 * Turns coordinates or free-text queries into SearchResult values by calling the Google geocoding
 * endpoints through GoogleGeocodingApi. Each request is composed with OverLimitRetry, which
 * receives the shared retry scheduler, an empty default and a lambda that maps the response
 * wrapper. Both paths share convert, which splits the formatted address into title and subtitle
 * and copies the coordinates and address components.
 */
package geocoder.google

import app.retry.OverLimitRetry
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import geocoder.AddressParts
import geocoder.LatLng
import geocoder.SearchResult
import geocoder.google.pojo.GoogleGeocodingDto
import geocoder.google.pojo.GoogleGeocodingDtosWrapper
import java.util.Collections
import java.util.Locale
import rx.model.Optional
import rx.model.toOptional

internal class GoogleGeocoderClient(
    private val api: GoogleGeocodingApi,
    private val retryScheduler: Scheduler
) {

    /**
     * Only the first result is used, and a null or empty results list maps to an empty Optional.
     * With no user query to record, the formatted address itself is stored as the search term.
     */
    fun getAddress(latitude: Double, longitude: Double): Single<Optional<SearchResult>> {
        return api.getAddress(LatLng(latitude, longitude).toLatLngString())
            .compose(
                OverLimitRetry(
                    Optional.empty(),
                    retryScheduler = retryScheduler
                ) { data ->
                    data.results?.firstOrNull()?.let {
                        convert(it, it.formattedAddress).toOptional()
                    } ?: Optional.empty()
                }
            )
    }

    fun getSearchResults(query: String): Single<List<SearchResult>> {
        val locale = Locale.getDefault()

        // The request uses the query lowercased with the default locale, but each result keeps the
        // original casing as its search term. The same locale is sent as the language parameter.
        return api.getSuggestions(query.lowercase(locale), locale)
            .compose(
                OverLimitRetry(
                    listOf(),
                    retryScheduler = retryScheduler
                ) { data ->
                    data.results?.let { convertResultsToSearchResultObjects(it, query) } ?: Collections.emptyList()
                }
            )
    }

    private fun convertResultsToSearchResultObjects(
        results: List<GoogleGeocodingDto>,
        addressQuery: String
    ): List<SearchResult> {
        // Keeps the response order and builds one SearchResult per result, all tagged with the
        // same query.
        return results.map {
            convert(it, addressQuery)
        }
    }

    private fun convert(it: GoogleGeocodingDto, addressQuery: String): SearchResult {
        // Primary part is the text before the first comma, secondary part is the rest
        val addressParts = (if (it.formattedAddress.contains(","))
            it.formattedAddress.split(",", limit = 2)
        else
            listOf(it.formattedAddress, "")
                ).map { part -> part.trim() }

        // For "12 Main St, Springfield, IL" the title is "12 Main St" and the subtitle is
        // "Springfield, IL". An address with no comma gets an empty subtitle.
        return SearchResult(
            title = addressParts[0],
            subtitle = addressParts[1],
            formattedAddress = it.formattedAddress,
            AddressParts(it.city(), it.streetName(), it.streetNumber()),
            latitude = it.geometry.lat(),
            longitude = it.geometry.lng(),
            false,
            searchTerm = addressQuery
        )
    }
}
