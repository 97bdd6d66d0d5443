/*
 * Connects the search screen to SearchInteractor: view actions go to the interactor, and five
 * interactor streams are merged into a SearchView.SearchState that is pushed back to the view.
 * attachView must run first. It stores the view used by the click handlers and by state updates,
 * registers this presenter as the listener and starts the state subscription. detachView clears
 * that subscription but keeps the view.
 */
package search.ui

import search.combined.SearchInteractor
import search.combined.SearchPresenterContract
import search.combined.HomeSearchDataSource.Result
import search.combined.UnifiedSearcher.Result as SearchResult2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import scopes.Injectable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import model.Daltemex
import provider.vehicle.VehicleWithDistance
import rx.observers.subscribeStrictly as subscribeStrictlyObservable
import search.SearchResult
import search.data.repository.FavoritesRepository.Favoritable
import search.data.repository.toFavorite
import search.model.Place
import java.util.Locale

@Injectable
class SearchPresenter(
    private val searchInteractor: SearchInteractor,
    private val analytics: AnalyticsTracker,
    private val mainScheduler: Scheduler,
) : SearchPresenterContract, SearchView.SearchListener {

    /**
     * Set only in attachView; calling onFavoriteClick before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: SearchView
    private val disposables = CompositeDisposable()

    override fun onItemClick(item: Any) {
        searchInteractor.toggleFavorite(item)
    }

    override fun onFavoriteClick(item: Any) {
        searchInteractor.recordRecent(item)
        recordAnalytics(item)
        // Only the item passed to the view is unwrapped from a Favoritable; recents and analytics
        // get the original item.
        val place = ((item as? Favoritable<*>)?.item ?: item)
        view.showResult(place)
    }

    override fun updateSearchResultCamera(searchResult: SearchResult, shouldAnimate: Boolean, shouldKeepZoom: Boolean) {
        searchInteractor.updateSearchResultCamera(searchResult, shouldAnimate, shouldKeepZoom)
    }

    override fun onQueryChanged(query: String) {
        searchInteractor.onQueryChanged(query)
    }

    fun setSuggestionsFilter(shouldFilter: Boolean) {
        searchInteractor.setFilterEnabled(shouldFilter)
    }

    /**
     * Subscriptions from earlier attaches stay in the container until detachView clears them.
     */
    fun attachView(view: SearchView) {
        this.view = view
        view.setSearchListener(this)
        disposables.add(subscribeToState(view))
    }

    fun detachView() {
        disposables.clear()
    }

    private fun subscribeToState(view: SearchView): Disposable {
        // combineLatest waits until all five streams have emitted, then rebuilds the full state on
        // any change. The default flag picks the default lists over the found ones. The filter
        // flag hides vehicles and parkspots. The search-enabled flag sets loading and suppresses
        // the empty view.
        val combinedSource = Observable.combineLatest(
            searchInteractor.observeRecommendations(),
            searchInteractor.observeSearchResults(),
            searchInteractor.observeQueryEmpty(),
            searchInteractor.observeSearchEnabled(),
            searchInteractor.observeFilterEnabled()
        ) { defaults: Result, searchSuggestions: SearchResult2, isInSearch: Boolean, isInMap: Boolean, isNativeAppAlive: Boolean ->
            SearchView.SearchState(
                nearestVehicles = defaults.nearestVehicles.filterIfVisible(isInSearch && !isNativeAppAlive),
                recentSearches = defaults.recentSearches.filterIfVisible(isInSearch),
                favorites = defaults.favorites.sortFavorites().withHomeAddress(defaults.homeAddress).filterIfVisible(isInSearch),
                foundVehicles = searchSuggestions.vehicles.filterIfVisible(isInSearch.not() && !isNativeAppAlive),
                foundParkspots = searchSuggestions.parkspots.filterIfVisible(isInSearch.not() && !isNativeAppAlive),
                foundPlaces = searchSuggestions.places.withHomeAddress(searchSuggestions.homeAddress)
                    .filterIfVisible(isInSearch.not()),
                showEmptyView = !shouldShowSuggestions(
                    showDefaultSuggestions = isInSearch,
                    searchSuggestions = searchSuggestions
                ) && !isInMap,
                loading = isInMap
            )
        }

        // The state is built on the emitting thread, then delivery moves to mainScheduler so
        // updateState runs there.
        return combinedSource
            .observeOn(mainScheduler)
            .subscribeStrictlyObservable {
                view.updateState(it)
            }
    }

    /**
     * Picks one event per item type. A Favoritable recurses on its wrapped item, and any other
     * type, null included, tracks nothing.
     */
    private fun recordAnalytics(item: Any?) {
        val event = when (item) {
            is VehicleWithDistance -> AnalyticsEvent.WelcomeShown
            is Daltemex -> AnalyticsEvent.WalletOpened
            is Place -> if (item.homeAddress) AnalyticsEvent.VideoWatched else AnalyticsEvent.VehicleSearched
            is Favoritable<*> -> return recordAnalytics(item.item)
            else -> return
        }
        analytics.trackEvents(event)
    }

    /**
     * Hidden sections become empty lists rather than being dropped.
     */
    private fun <T> List<T>.filterIfVisible(isVisible: Boolean): List<T> = if (isVisible) this else emptyList()

    /**
     * Sorts by display text, lowercased with the default locale; items that are neither Place nor
     * Daltemex compare as empty text and sort first.
     */
    private fun List<Favoritable<*>>.sortFavorites() =
        sortedWith { lhs: Favoritable<*>, rhs: Favoritable<*> ->
            compareValues(
                lhs.item.displayTextOf().lowercase(Locale.getDefault()),
                rhs.item.displayTextOf().lowercase(Locale.getDefault())
            )
        }

    // Puts the home address, wrapped as a favorite, in front of the list.
    private fun <T> List<T>.withHomeAddress(homeAddress: Place?): List<T> {
        // With a null home address the list comes back unchanged. For favorites the home entry is
        // prepended after sorting, so it stays first.
        homeAddress ?: return this
        @Suppress("UNCHECKED_CAST")
        return (listOf(homeAddress.toFavorite(true)) as List<T>) + this
    }

    /**
     * Example: with the default flag false, three empty lists and no home address this gives
     * false, so showEmptyView is true unless the search-enabled flag is set.
     */
    private fun shouldShowSuggestions(showDefaultSuggestions: Boolean, searchSuggestions: SearchResult2): Boolean {
        if (showDefaultSuggestions) {
            return true
        } else {
            with(searchSuggestions) {
                return vehicles.isNotEmpty()
                    || parkspots.isNotEmpty()
                    || places.isNotEmpty()
                    || homeAddress != null
            }
        }
    }

    /**
     * Used only for sorting favorites; items of other types read as empty text.
     */
    private fun <T> T.displayTextOf() = when (this) {
        is Place -> firstLine
        is Daltemex -> name
        else -> ""
    }
}
