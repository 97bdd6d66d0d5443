/*
 * Holds a route's length in meters, its minutes and its path points.
 */
package com.prironia.geocoder

data class GeocoderRoute(
        val distanceMeters: Int,
        val distanceMinutes: Long,
        val overviewPolyline: List<LatLng>)
