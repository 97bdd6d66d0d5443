/*
 * Matches the single place from the home address source against a search query, and re-checks it
 * on every emission of that source.
 */
package app.search

import android.content.Context

import app.geocode.AddressPlaceSource

import io.reactivex.rxjava3.core.Observable

import feature.search.R

import java.util.Locale

import rx.model.Optional
import rx.model.toOptional

import search.model.Place

@javax.inject.Singleton
open class AddressSearch internal constructor(
    private val context: Context,
    private val homeAddressProvider: AddressPlaceSource,
) {
    private fun matchesFirstLine(place: Place, query: String) = place
        .firstLine
        .lowercase(Locale.getDefault())
        .contains(query.lowercase(Locale.getDefault()))

    private fun matchesHomeLabel(query: String) = context.resources.getString(R.string.home_label)
        .lowercase(Locale.getDefault())
        .contains(query.lowercase(Locale.getDefault()))

    /**
     * Matching ignores case under the default locale: first line "12 Baker Street" matches query
     * "baker". Any query contained in the home label string also returns the place, and an empty
     * query matches every non-null place.
     */
    private fun matchAddress(address: Place?, query: String?): Place? {
        return when {
            address == null -> null
            query == null -> null
            matchesFirstLine(address, query) -> address
            matchesHomeLabel(query) -> address
            else -> null
        }
    }

    fun searchAddresses(query: String): Observable<Optional<Place>> = homeAddressProvider
        .observePlaces()
        .map {
            // A null place or a failed match emits an empty Optional instead of being filtered
            // out.
            matchAddress(it.value, query).toOptional()
        }
}
