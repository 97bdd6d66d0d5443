/*
 * Defines the search screen's view contract: the view renders a SearchState, reports query changes
 * and item and favorite taps through a SearchListener, and can show one chosen result.
 */
package search.ui

import framework.StateView
import model.Daltemex
import provider.vehicle.VehicleWithDistance
import search.data.repository.FavoritesRepository
import search.model.Place

interface SearchView : StateView<SearchView.SearchState> {

    fun setSearchListener(listener: SearchListener)

    fun showResult(item: Any)

    /**
     * Holds the same six result lists as SearchResults plus loading and empty-view flags; every
     * field defaults to empty or false.
     */
    data class SearchState(
        val nearestVehicles: List<VehicleWithDistance> = emptyList(),
        val recentSearches: List<FavoritesRepository.Favoritable<*>> = emptyList(),
        val favorites: List<FavoritesRepository.Favoritable<*>> = emptyList(),
        val foundVehicles: List<VehicleWithDistance> = emptyList(),
        val foundParkspots: List<FavoritesRepository.Favoritable<Daltemex>> = emptyList(),
        val foundPlaces: List<FavoritesRepository.Favoritable<Place>> = emptyList(),
        val showEmptyView: Boolean = false,
        val loading: Boolean = false
    )

    interface SearchListener {
        fun onQueryChanged(query: String)
        fun onItemClick(item: Any)
        fun onFavoriteClick(item: Any)
    }
}
