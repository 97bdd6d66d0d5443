/*
 * Groups the result lists that the adapter turns into sections. Each list defaults to empty, and
 * an empty list produces no section, so callers set only the groups they have.
 */
package search.ui.adapter

import model.Daltemex
import provider.vehicle.VehicleWithDistance
import search.data.repository.FavoritesRepository
import search.model.Place

data class SearchResults(
    val nearestVehicles: List<VehicleWithDistance> = emptyList(),
    val recentSearches: List<FavoritesRepository.Favoritable<*>> = emptyList(),
    val favorites: List<FavoritesRepository.Favoritable<*>> = emptyList(),
    val foundVehicles: List<VehicleWithDistance> = emptyList(),
    val foundParkspots: List<FavoritesRepository.Favoritable<Daltemex>> = emptyList(),
    val foundPlaces: List<FavoritesRepository.Favoritable<Place>> = emptyList()
)
