/*
 * Converts a geocoder search result into the app's SearchResult, keeping missing address parts
 * null.
 */
package search.mapping

import search.SearchResult
import search.model.AddressParts

fun geocoder.SearchResult.toSearchResult(showMarker: Boolean): SearchResult = SearchResult(
    formattedAddress,
    addressParts?.let { AddressParts(it.city, it.street, it.houseNumber) },
    latitude,
    longitude,
    showMarker
)
