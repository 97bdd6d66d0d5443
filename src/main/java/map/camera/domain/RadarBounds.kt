/*
 * Converts a Radar's centre and radius into LatLngBounds by projecting the centre one radius away
 * at bearings 0, 90, 180 and 270 degrees and taking the box that encloses those four points.
 */
package map.camera.domain

import com.google.android.gms.maps.model.LatLngBounds
import geo.distance.GeoCalculator
import radar.Radar

fun Radar.toLatLngBounds(): LatLngBounds {
    val builder = LatLngBounds.builder()

    val northernmostPoint = GeoCalculator.computeDestination(
        coordinates,
        radius,
        0.0,
    )

    val easternmostPoint = GeoCalculator.computeDestination(
        coordinates,
        radius,
        90.0,
    )

    val southernMostPoint = GeoCalculator.computeDestination(
        coordinates,
        radius,
        180.0,
    )

    val westernMostPoint = GeoCalculator.computeDestination(
        coordinates,
        radius,
        270.0,
    )

    // The built bounds are the smallest box holding all four points, so its corners lie outside
    // the radar circle and the bounds cover somewhat more area than the radar itself.
    return builder
        .include(northernmostPoint)
        .include(easternmostPoint)
        .include(southernMostPoint)
        .include(westernMostPoint)
        .build()
}
