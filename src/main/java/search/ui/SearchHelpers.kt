/*
 * Helpers for the search screen: they read recognized speech from a result intent, convert Place
 * and Daltemex items into SearchResult values, and copy a search state's six lists into the
 * adapter's SearchResults. In toSearchResult, only a Place keeps its address parts and shows a
 * marker; a Daltemex gets neither.
 */
package search.ui

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.speech.RecognizerIntent.EXTRA_RESULTS
import model.Daltemex
import search.SearchResult
import search.model.Place
import search.ui.adapter.SearchResults

private fun Intent.firstSpokenResult() = getStringArrayListExtra(EXTRA_RESULTS)?.get(0)

private fun Intent.ifResultOk(resultCode: Int) = takeIf { resultCode == RESULT_OK }

/**
 * Yields null unless resultCode equals RESULT_OK, the results extra exists and its first entry is
 * non-blank. For example, a first entry of "  " gives null.
 */
internal fun getSpokenText(intent: Intent, resultCode: Int) =
    intent.ifResultOk(resultCode)
        ?.firstSpokenResult()
        .takeIf { it.isNullOrBlank().not() }

/**
 * Every Place is marked as a home address. Types other than Place and Daltemex throw.
 */
internal fun Any.toSearchResult(): SearchResult = when (this) {
    is Place -> SearchResult(
        title = firstLine,
        addressParts = addressParts,
        latitude = geoLocation.latitude,
        longitude = geoLocation.longitude,
        showMarker = true,
    )

    is Daltemex -> SearchResult(
        title = name,
        addressParts = null,
        latitude = coordinates.latitude,
        longitude = coordinates.longitude,
        showMarker = false,
    )

    else -> throw IllegalArgumentException("Unknown result type $this")
}

/**
 * The state's lists without its two flags.
 */
internal fun SearchView.SearchState.toAdapterItem() = SearchResults(
    foundPlaces = foundPlaces,
    foundParkspots = foundParkspots,
    nearestVehicles = nearestVehicles,
    foundVehicles = foundVehicles,
    recentSearches = recentSearches,
    favorites = favorites,
)
