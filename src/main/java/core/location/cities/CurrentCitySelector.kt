/*
 * Finds the city closest to a map position by pairing every candidate with its distance, sorting
 * ascending and letting a tie-break rule swap the nearest for the runner-up. findNearest returns
 * that pick unconditionally, while selectCityWithinRange returns null for an empty list or a pick
 * beyond the distance cap.
 */
package core.location.cities

import com.google.android.gms.maps.model.LatLng
import javax.inject.Singleton
import geo.distanceTo
import app.location2.LocationFinder
import model.Location
import userLocation.HardCodedCities

@Singleton
class CurrentCitySelector : LocationFinder {

    override fun findNearest(locations: List<Location>, position: LatLng): Location {
        return selectNearest(locations, position).location
    }

    fun selectCityWithinRange(locations: List<Location>, viewportCenter: LatLng): Location? {
        if (locations.isEmpty()) return null

        val nearestCity = selectNearest(locations, viewportCenter)

        // A nearest city 1,400 km away is returned; one 1,600 km away gives null.
        return if (nearestCity.distanceMeters <= MAX_SELECTED_CITY_DISTANCE_METERS) {
            nearestCity.location
        } else {
            null
        }
    }

    private fun selectNearest(
        locations: List<Location>,
        viewportCenter: LatLng
    ): DistanceToCity {
        // findNearest passes its list straight through, so an empty list throws
        // IllegalArgumentException here.
        require(locations.isNotEmpty())

        return locations.asSequence()
            .map { DistanceToCity(viewportCenter.distanceTo(it.center), it) }
            .sortedBy { it.distanceMeters }
            .toList()
            .let(::chooseNearest)
    }

    // Munster is preferred over Rhineland when it is the runner-up within 70 km.
    private fun chooseNearest(locations: List<DistanceToCity>): DistanceToCity {
        val nearest = locations[0]
        val secondNearest = locations.getOrNull(1) ?: return nearest

        // Rhineland at 40 km with Munster at 65 km yields Munster; Munster at 80 km keeps
        // Rhineland.
        if (nearest.cityId == HardCodedCities.RHINELAND.locationId &&
            secondNearest.cityId == HardCodedCities.MUNSTER.locationId &&
            secondNearest.distanceMeters < 70_000f
        ) {
            return secondNearest
        }

        return nearest
    }

    companion object {
        private const val MAX_SELECTED_CITY_DISTANCE_METERS = 1_500_000f
    }
}
