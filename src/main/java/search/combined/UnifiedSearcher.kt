/*
 * Runs one query against four searchers (vehicles, Daltemex, places, home address) and merges
 * their latest outputs into a single Result stream. The Daltemex and place lists pass through the
 * favorites extension, which tags items through the repository, and then through orEmtpy. Vehicles
 * get only orEmtpy, and the address falls back to an empty Optional. The four streams are joined
 * with combineLatest and subscribed on the injected scheduler.
 */
package search.combined

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import scopes.Injectable
import model.Daltemex
import provider.vehicle.VehicleWithDistance
import rx.model.Optional
import search.data.repository.FavoritesRepository
import search.data.repository.FavoritesRepository.Favoritable
import search.model.Place
import app.search.AddressSearch
import app.search.GeocoderSearch
import app.search.DaltemexSearch
import app.search.VehicleSearcher

/**
 * Keeps no state of its own between search calls, since each call builds fresh streams from the
 * injected searchers.
 */
@Injectable
class UnifiedSearcher constructor(
    private val vehicleSearcher: VehicleSearcher,
    private val daltemexSearcher: DaltemexSearch,
    private val placeSearcher: GeocoderSearch,
    private val homeAddressSearcher: AddressSearch,
    private val favoritesRepository: FavoritesRepository,
    private val scheduler: Scheduler
) {

    /**
     * The defaults let a Result be built with only some parts, but search itself always passes all
     * four values.
     */
    data class Result constructor(
        val vehicles: List<VehicleWithDistance> = listOf(),
        val parkspots: List<Favoritable<Daltemex>> = listOf(),
        val places: List<Favoritable<Place>> = listOf(),
        val homeAddress: Place? = null
    )

    private val <T : Any> Observable<List<T>>.favorites: Observable<List<Favoritable<T>>>
        get() {
            /**
             * switchMap drops the favorites lookup for an older list once a newer one arrives. If
             * the search emits list A and then list B, marking for A stops and only the marked B
             * flows on.
             */
            return switchMap { favoritesRepository.markFavorites(it) }
        }

    // Falls back to an empty list when the search fails
    private val <T> Observable<List<T>>.orEmtpy: Observable<List<T>>
        get() {
            // onErrorReturn emits the empty list once and then completes that source. Its later
            // results no longer arrive, and combineLatest keeps reusing that last empty value.
            return onErrorReturn {
                listOf()
            }
        }

    /**
     * combineLatest emits nothing until each of the four sources has emitted once. After that, a
     * new emission from any source yields a Result with the latest values of the other three. A
     * source that completes without emitting ends the stream with no Result.
     */
    fun search(query: String): Observable<Result> {
        val vehicleSearchResults =
            vehicleSearcher
                .searchVehicles(query)
                .orEmtpy
        // Favorites are marked before the error fallback, so a failure in either the daltemex
        // search or the favorites lookup yields an empty list instead of ending the combined
        // stream.
        val daltemexSearchResults =
            daltemexSearcher
                .searchParkspots(query)
                .favorites
                .orEmtpy

        // Converted to an Observable so the list-based favorites and orEmtpy extensions apply to
        // it.
        val placeSearchResults =
            placeSearcher
                .searchPlaces(query)
                .toObservable()
                .favorites
                .orEmtpy

        val addressSearchResults =
            homeAddressSearcher
                .searchAddresses(query)
                .onErrorReturn {
                    // On failure this source emits an empty Optional instead of an error, so
                    // combineLatest still receives a value from it and the merged stream is not
                    // ended.
                    Optional.empty()
                }

        // subscribeOn moves the subscription to all four sources onto the injected scheduler. It
        // does not decide which thread Results are observed on.
        return Observable
            .combineLatest(
                vehicleSearchResults,
                daltemexSearchResults,
                placeSearchResults,
                addressSearchResults,
                { vehicles: List<VehicleWithDistance>,
                  parkspots: List<Favoritable<Daltemex>>,
                  places: List<Favoritable<Place>>,
                  homeAddress: Optional<Place> ->
                    Result(vehicles, parkspots, places, homeAddress.value)
                }
            )
            .subscribeOn(scheduler)
    }
}
