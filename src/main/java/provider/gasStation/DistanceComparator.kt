/*
 * Orders gas stations by straight distance from one fixed user position, nearest first, and is
 * used with sortedWith.
 */
package provider.gasStation

import geo.DistanceCalculator
import com.google.android.gms.maps.model.LatLng
import model.GasStation
import java.util.Comparator

internal class DistanceComparator(private val userLatLng: LatLng) : Comparator<GasStation> {
    /**
     * Distances are recomputed on every comparison, not cached per station.
     */
    override fun compare(a: GasStation, b: GasStation) = compareValues(
        DistanceCalculator.distanceBetween(a.coordinates, userLatLng),
        DistanceCalculator.distanceBetween(b.coordinates, userLatLng)
    )
}
