/*
 * Turns the search screen's events into SearchInteractor calls and turns five interactor streams
 * into one SearchView.State for the view. attachView registers the presenter as the view's
 * listener and subscribes to the combined state, delivering on the injected main scheduler.
 * detachView is called from onStop. Selecting an item marks it as recent, logs it and hands the
 * unwrapped item to the navigator.
 */
package com.prironia.search.ui

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.interactor.SearchInteractor
import sysalio.velbetia.sdk.interactor.SearchSuggestionsInteractor
import sysalio.velbetia.sdk.j40.a
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.place.toPlaceItem
import sysalio.velbetia.sdk.search.SearchNavigator
import sysalio.velbetia.sdk.search.SearchView
import sysalio.velbetia.sdk.vehicle.NearestVehicle
import com.prironia.analytics.Analytics
import com.prironia.model.Daltemex
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.search.data.repository.FavoritesRepository
import com.prironia.search.model.Place
import java.util.Locale
import javax.inject.Inject

class SearchPresenter @Inject constructor(
    private val searchInteractor: SearchInteractor,
    private val navigator: SearchNavigator,
    private val analytics: Analytics,
    private val mainScheduler: u
) : SearchView.Listener {
    private val subscriptions = a()

    override fun onQueryChanged(query: String) {
        searchInteractor.updateSearchQuery(query)
    }

    /**
     * The wrapped favorite is used for marking and analytics, but the navigator receives the inner
     * item, so favorites open like plain places or Daltemex items.
     */
    override fun onItemSelected(item: Any) {
        searchInteractor.markRecentlySelectedPlace(item)
        trackItemClick(item)
        navigator.navigateTo((item as? FavoritesRepository.Favoritable<*>)?.item ?: item)
    }

    override fun onItemFavoriteClick(item: Any) {
        searchInteractor.toggleFavoriteSelection(item)
    }

    fun attachView(view: SearchView) {
        // The listener is set before subscribing, so the view forwards events from the first state
        // it renders.
        view.setListener(this)
        subscriptions.b(subscribeToState(view))
    }

    fun detachView() {
        subscriptions.e()
    }

    fun setRentalMode(isUserInRental: Boolean) {
        searchInteractor.setRentalMode(isUserInRental)
    }

    /**
     * Each section list is kept only when its flag allows it. For example, with
     * showDefaultSuggestions true and rentalMode true, nearest vehicles are emptied, parkspots and
     * favorites remain, and all three search sections are empty. isSearchEmpty stays false while
     * loading, so the favorites container is not shown while results load.
     */
    private fun subscribeToState(view: SearchView): b {
        return n.k(
            searchInteractor.observeDefaultSuggestions(),
            searchInteractor.observeSearchSuggestions(),
            searchInteractor.observeShowDefaultSuggestions(),
            searchInteractor.observeLoading(),
            searchInteractor.observeRentalMode()
        ) { defaultSuggestions, searchSuggestions, showDefaultSuggestions, loading, rentalMode ->
            // Default suggestions and search suggestions exclude each other; vehicles are hidden in rental mode
            SearchView.State(
                handleEmptyStates(defaultSuggestions.nearestVehicles, showDefaultSuggestions && !rentalMode),
                handleEmptyStates(defaultSuggestions.parkspots, showDefaultSuggestions),
                handleEmptyStates(
                    prependPlace(defaultSuggestions.favorites.sortedByDisplayTitle(), defaultSuggestions.place),
                    showDefaultSuggestions
                ),
                handleEmptyStates(searchSuggestions.vehicles, !showDefaultSuggestions && !rentalMode),
                handleEmptyStates(searchSuggestions.parkspots, !showDefaultSuggestions),
                handleEmptyStates(
                    prependPlace(searchSuggestions.places, searchSuggestions.place),
                    !showDefaultSuggestions
                ),
                !hasContent(showDefaultSuggestions, searchSuggestions) && !loading,
                loading
            )
        }.M0(mainScheduler)
            .subscribeObservableStrictly { s ->
                view.updateState(s)
            }
    }

    /**
     * Always true while default suggestions are shown. Otherwise at least one search list must be
     * non-empty or a single place must be present.
     */
    private fun hasContent(
        showDefaultSuggestions: Boolean,
        searchSuggestions: SearchSuggestionsInteractor.SearchSuggestions
    ): Boolean {
        if (showDefaultSuggestions) {
            return true
        }
        return searchSuggestions.vehicles.isNotEmpty() ||
            searchSuggestions.parkspots.isNotEmpty() ||
            searchSuggestions.places.isNotEmpty() ||
            searchSuggestions.place != null
    }

    /**
     * Place uses firstLine and Daltemex uses name.
     */
    private fun <T> getDisplayTitle(item: T): String = when (item) {
        is Place -> item.firstLine
        is Daltemex -> item.name
        else -> ""
    }

    /**
     * The sort ignores case using the device locale. Items other than Place or Daltemex get an
     * empty title and sort first.
     */
    private fun List<FavoritesRepository.Favoritable<*>>.sortedByDisplayTitle() =
        sortedBy { getDisplayTitle(it.item).lowercase(Locale.getDefault()) }

    /**
     * A non-null place is placed first, for example [A, B] with place P gives [item of P, A, B]. A
     * null place returns the list unchanged.
     */
    private fun prependPlace(list: List<Any?>, place: Place?): List<Any?> =
        place?.let { listOf(toPlaceItem(it, true)) }.orEmpty() + list

    /**
     * Hiding a section yields an empty list, so the adapter sees no rows for it.
     */
    private fun <T> handleEmptyStates(list: List<T>, visible: Boolean): List<T> = if (visible) list else emptyList()

    /**
     * Other types log nothing. For a Place, homeAddress chooses between the home-address and
     * plain-address actions.
     */
    private fun trackItemClick(item: Any) {
        when (item) {
            is Place -> analytics.trackAction(
                when (item.homeAddress) {
                    true -> "search_result_clicked_home_address"
                    false -> "search_result_clicked_address"
                }
            )
            is Daltemex -> {
                analytics.trackAction("search_result_clicked_daltemex")
            }
            is NearestVehicle -> {
                analytics.trackAction("search_result_clicked_vehicle")
            }
            is FavoritesRepository.Favoritable<*> -> {
                // Recursing logs a favorite under the action of the item it wraps.
                trackItemClick(item.item)
            }
        }
    }
}
