package com.prironia.geocoder

import f.a.i_2
import f.a.t

interface Geocoder {
    fun getSearchResults(query: String): t<List<SearchResult>>

    fun getAddress(lat: Double, lng: Double): t<String>

    /**
     * Gets [distanceMeters] and [durationMillis] of a path between [origin] and [destination]
     */
    fun getRoute(origin: LatLng, destination: LatLng, routeMode: RouteMode = RouteMode.WALKING): i_2<Route>

    /**
     * Walking is currently the only mode, and it is also the default for getRoute.
     */
    enum class RouteMode { WALKING }
}
