/*
 * Implements Geocoder on top of GoogleGeocodingApi. It turns a coordinate into a formatted
 * address, turns a text query into SearchResult objects, and looks up a walking route between two
 * points. Address and search responses go to a QueryLimitTransformer together with an empty
 * default and a converter lambda, so an over-limit answer that persists ends as "" or an empty
 * list.
 */
package com.prironia.geocoder.google

import com.prironia.geocoder.Geocoder
import com.prironia.geocoder.LatLng
import com.prironia.geocoder.PolyUtil
import com.prironia.geocoder.Route
import com.prironia.geocoder.SearchResult
import com.prironia.geocoder.google.pojo.GoogleGeocodingDto
import com.prironia.geocoder.google.pojo.Status
import f.a.i_2
import f.a.t
import java.util.Locale
import java.util.concurrent.TimeUnit

class GoogleGeocoder(private val api: GoogleGeocodingApi) : Geocoder {

    /**
     * The converter reads the first result's formatted address. A null or empty results list gives
     * "", which is also the default.
     */
    override fun getAddress(lat: Double, lng: Double): t<String> = api
        .getAddress(LatLng(lat, lng).toLatLngString())
        .a(QueryLimitTransformer(defaultValue = "", converter = { resultData ->
            resultData.results?.firstOrNull()?.formattedAddress ?: ""
        }))

    override fun getSearchResults(query: String): t<List<SearchResult>> {
        // One default locale is used both to lowercase the query and as the request's locale
        // argument.
        val locale = Locale.getDefault()
        return api.getSuggestions(query.toLowerCase(locale), locale)
            .a(QueryLimitTransformer(defaultValue = emptyList(), converter = { resultData ->
                resultData.results?.let {
                    // Each SearchResult stores the query as the caller passed it, not the
                    // lowercased copy.
                    convertResultsToSearchResultObjects(it, query)
                } ?: emptyList()
            }))
    }

    override fun getRoute(origin: LatLng, destination: LatLng, mode: Geocoder.RouteMode): i_2<Route> =
        api.getRoute(
            origin.toLatLngString(),
            destination.toLatLngString(),
            when (mode) {
                // This when is used as a value, so every RouteMode needs its own branch here.
                Geocoder.RouteMode.WALKING -> "walking"
            }
        )
            .a { (status, results) ->
                status == Status.OK && results != null && results.isNotEmpty()
            }
            .b { (_, routes) ->
                val routeMain = requireNotNull(routes)[0]
                // Only the first route and its first leg are read. requireNotNull relies on the
                // predicate lambda above having required non-null, non-empty results.
                val routeLeg = routeMain.legs[0]

                // Duration goes from seconds to milliseconds before narrowing to Int; for example,
                // 90 s becomes 90000. The overview polyline points are decoded into the route's
                // coordinates.
                Route(
                    routeLeg.distanceMeters.value,
                    TimeUnit.SECONDS.toMillis(routeLeg.durationSeconds.value).toInt(),
                    PolyUtil.decode(routeMain.overviewPolyline.points)
                )
            }

    private fun convertResultsToSearchResultObjects(
        results: List<GoogleGeocodingDto>,
        addressQuery: String
    ): List<SearchResult> = results.map { result ->
        convert(result, addressQuery)
    }

    private fun convert(result: GoogleGeocodingDto, addressQuery: String): SearchResult {
        // Split the address into its first part and the remainder
        val addresses = if (result.formattedAddress.contains(",")) {
            // limit = 2 splits only at the first comma, so "A, B, C" becomes "A" and " B, C", and
            // both parts are trimmed below.
            result.formattedAddress.split(",", limit = 2)
        } else {
            // With no comma, the whole address becomes the first part and "" the second, so
            // addresses[1] always exists.
            listOf(result.formattedAddress, "")
        }

        return SearchResult(
            addresses[0].trim(),
            addresses[1].trim(),
            result.geometry.lat(),
            result.geometry.lng(),
            false,
            addressQuery
        )
    }
}
