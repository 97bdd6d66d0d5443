/*
 * Builds the park-spot panel state from the selected spot, the rented vehicle, the user location
 * and the current country, and lets the UI narrow or reorder the vehicle list through submitted
 * search queries and sort types. Each upstream change emits a header state once, then list states
 * that update whenever a query or sort type arrives through the relays. The companion factory
 * holds the functions that filter and sort vehicles and turn them into panel rows. The submit
 * methods may be called before or after subscribing to uiState, because each relay keeps its
 * latest value for new subscribers.
 */
package rental.offline.factories

import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.BehaviorRelay
import app.location3.CountrySource
import geo.DistanceCalculator
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import location.countries.Country
import map.panel.domain.SelectedDaltemexInteractor
import map.panel.ui.daltemex.ui.DalteMexPanelRow.HeaderItem.Header
import map.panel.ui.daltemex.ui.DalteMexPanelRow.HeaderItem.VehicleHeader
import map.panel.ui.daltemex.ui.DalteMexPanelRow.DalteMexItem
import map.panel.ui.daltemex.ui.DalteMexPanelRow.DalteMexItem.EmptyItem
import map.panel.ui.daltemex.ui.DalteMexPanelRow.DalteMexItem.LoadingItem
import map.panel.ui.daltemex.ui.DalteMexPanelRow.DalteMexItem.DalteMexVehicle
import map.panel.ui.daltemex.ui.DalteMexPanelState
import model.Daltemex
import model.Vehicle
import rental.data.RentedVehicle
import app.vehicle.OfflineRentedVehicleRepository
import rx.extensions.CurrentAndPrevious
import rx.extensions.filterNotEmpty
import rx.extensions.pairWithPrevious
import rx.extensions.replayLatest
import rx.model.Optional
import rx.model.toOptional
import userLocation.UserLocationStreams
import vehicle.HardwareVersion

@Injectable
class OfflineRentalInteractor(
    offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    userLocationProvider: UserLocationStreams,
    currentCountryProvider: CountrySource,
    private val selectedDaltemexInteractor: SelectedDaltemexInteractor
) {
    /**
     * Stores the raw query; trimming happens only when it is applied, so a query of only spaces
     * becomes empty and shows every vehicle.
     */
    private val searchQueryRelay: BehaviorRelay<String> = BehaviorRelay.create()
    /**
     * Holds nothing until the first submitSortType, so no sorted list is emitted before then.
     */
    private val sortTypeRelay: BehaviorRelay<DalteMexFilterType> = BehaviorRelay.create()

    /**
     * defer waits until subscription before reading selectedDaltemex.
     */
    private val daltemex = Observable.defer { selectedDaltemexInteractor.getSelectedDaltemex() }.replayLatest()

    /**
     * combineLatest emits only after every source has emitted once; the four sources feed
     * DalteMexData in constructor order.
     */
    val uiState: Observable<DalteMexPanelState> =
        Observable.combineLatest(
                daltemex.pairWithPrevious(),
                offlineRentedVehicleRepository.observe(),
                userLocationProvider.firstOptionalLatLng.toObservable().startWithItem(Optional.empty()),
                currentCountryProvider.observe().filterNotEmpty(),
                ::DalteMexData
            )
            .switchMap { dalteMexData ->
                val daltemex = dalteMexData.dalteMex.current().value
                val vehicles = daltemex?.vehicles
                val prevDalteMex = dalteMexData.dalteMex.previous()?.value

                // Without a selected spot no relay is subscribed and the panel shows only the
                // empty state.
                if (daltemex == null) {
                    return@switchMap Observable.just(DalteMexPanelState.EmptyState)
                }

                val observeDaltemex: Observable<DalteMexPanelState> = Observable.just<Daltemex>(daltemex)
                    .map { DaltemexListFactory.createHeaderState(daltemex, prevDalteMex, dalteMexData.rentedVehicle.value, dalteMexData.userLocation.value, dalteMexData.currentCountry) }

                // Search and sort results are each computed from the full vehicle list, so the
                // most recent submission decides the order shown. Trace after an upstream change
                // with query "ab" and sort Fuel already submitted: the full list is emitted, then
                // the "ab" matches, then all vehicles by fuel, which stays on screen.
                val observeResults: Observable<Optional<List<Vehicle>>> = Observable.merge(
                    observeSearchResults(vehicles),
                    observeSortedResults(vehicles, dalteMexData.userLocation.value)
                ).startWithItem(vehicles.toOptional())

                // Observable.just emits while being subscribed, so the header state reaches
                // subscribers before the first list state.
                observeDaltemex.mergeWith(
                    observeResults.pairWithPrevious()
                        .distinctUntilChanged()
                        .map { vehiclesCurrentPrev ->
                            DaltemexListFactory.createListState(daltemex, prevDalteMex, vehiclesCurrentPrev.current().value, vehiclesCurrentPrev.previous()?.value, dalteMexData.userLocation.value)
                        }
                )
            }

    private fun observeSearchResults(vehicles: List<Vehicle>?): Observable<Optional<List<Vehicle>>> {
        return searchQueryRelay.map { searchQuery ->
            vehicles?.let { DaltemexListFactory.filterBySearchQuery(it, searchQuery.trim()) }.toOptional()
        }
    }

    /**
     * The location is captured when the inner stream is built; a new location arrives as a new
     * upstream emission that rebuilds this stream.
     */
    private fun observeSortedResults(vehicles: List<Vehicle>?, userLocation: LatLng?): Observable<Optional<List<Vehicle>>> {
        return sortTypeRelay.map { sortType ->
            vehicles?.let { DaltemexListFactory.sortByType(it, sortType, userLocation) }.toOptional()
        }
    }

    fun submitSearchQuery(searchQuery: String) {
        searchQueryRelay.accept(searchQuery)
    }

    fun submitSortType(type: DalteMexFilterType) {
        sortTypeRelay.accept(type)
    }

    companion object DaltemexListFactory {
        private fun buildVehicleItems(
            daltemex: Daltemex,
            sortedVehicles: List<Vehicle>?,
            userLocation: LatLng?
        ): List<DalteMexItem> {
            val vehicleItems = daltemex.vehicles?.map {
                DalteMexVehicle(it, daltemex, userLocation?.distanceMeters(it.coordinates))
            }
            val sortedVehicleItems = sortedVehicles?.map {
                DalteMexVehicle(it, daltemex, userLocation?.distanceMeters(it.coordinates))
            }

            // A spot with no vehicle list, or an empty one, shows a single empty row whatever the
            // search or sort result.
            if (vehicleItems == null || vehicleItems.isEmpty()) {
                return listOf(EmptyItem)
            }

            // The park spot has vehicles but the filtered or sorted result is empty
            if (sortedVehicleItems != null && sortedVehicleItems.isEmpty() && !daltemex.vehicles.isNullOrEmpty()) {
                // For example a search with no matching plate yields an empty result list, which
                // shows a loading row instead of no rows.
                return listOf(LoadingItem)
            }

            // A null result list falls back to the spot's own vehicles in their given order.
            return sortedVehicleItems ?: vehicleItems
        }

        private fun LatLng.distanceMeters(targetLocation: LatLng): Float {
            // Gives the distance from this receiver location to the target.
            return DistanceCalculator.distanceMeters(targetLocation, this)
        }

        fun createHeaderState(
            daltemex: Daltemex,
            prevDaltemex: Daltemex?,
            rentedVehicle: RentedVehicle?,
            userLocation: LatLng?,
            currentCountry: Country
        ): DalteMexPanelState.ShowDalteMexHeaders {
            val distanceMeters = userLocation?.distanceMeters(daltemex.coordinates)
            // The distance is from the user to the spot itself, null while the location is
            // unknown.
            val dalteMexHeader = Header(
                daltemex,
                rentedVehicle?.hardwareVersion == HardwareVersion.HW42,
                distanceMeters,
                currentCountry
            )

            // The count falls back to 0 for a null vehicle list; the flag is true when the spot
            // keeps the uuid of the previously selected one.
            val vehicleHeader =
                VehicleHeader(daltemex.vehicles?.size ?: 0, daltemex.uuid, daltemex.uuid == prevDaltemex?.uuid)

            return DalteMexPanelState.ShowDalteMexHeaders(
                dalteMexHeader,
                vehicleHeader
            )
        }

        fun createListState(
            dalteMex: Daltemex,
            prevDaltemex: Daltemex?,
            sortedVehicles: List<Vehicle>?,
            prevVehicles: List<Vehicle>?,
            userLocation: LatLng?
        ): DalteMexPanelState {
            // The flag is true only when there is neither a previous list nor a previous spot,
            // which is the case for the first list state after a fresh selection.
            return DalteMexPanelState.ShowParkVehicles(buildVehicleItems(dalteMex, sortedVehicles, userLocation), prevVehicles == null && prevDaltemex == null)
        }

        fun filterBySearchQuery(vehicles: List<Vehicle>, searchQuery: String): List<Vehicle> {
            val filteredVehicles = vehicles.filter {
                it.numberPlate.contains(searchQuery, ignoreCase = true)
            }
            // An empty query returns the input list unchanged; otherwise the match is a
            // case-insensitive substring of the number plate.
            return if (searchQuery.isNotEmpty()) filteredVehicles else vehicles
        }

        fun sortByType(vehicles: List<Vehicle>, sortType: DalteMexFilterType, userLocation: LatLng?): List<Vehicle> {
            return when (sortType) {
                // Arguments are swapped so the highest fuel level comes first.
                DalteMexFilterType.Fuel -> vehicles.sortedWith { vehicle, otherVehicle -> otherVehicle.fuelLevel compareTo vehicle.fuelLevel }
                // Plates use String ordering, which is case-sensitive and ascending.
                DalteMexFilterType.NumberPlate -> vehicles.sortedWith { vehicle, otherVehicle -> vehicle.numberPlate compareTo otherVehicle.numberPlate }
                DalteMexFilterType.Distance -> {
                    // Nearest first; without a known location the list keeps its order.
                    userLocation?.let { currentLocation ->
                        vehicles.sortedWith { vehicle, otherVehicle ->
                            currentLocation.distanceMeters(
                                vehicle.coordinates
                            ) compareTo currentLocation.distanceMeters(otherVehicle.coordinates)
                        }
                    } ?: vehicles
                }
                DalteMexFilterType.Default -> vehicles
            }
        }
    }

    /**
     * Combines one emission of each uiState source; the Optionals keep the rented vehicle and
     * location nullable downstream.
     */
    private data class DalteMexData(
        val dalteMex: CurrentAndPrevious<Optional<Daltemex>>,
        val rentedVehicle: Optional<RentedVehicle>,
        val userLocation: Optional<LatLng>,
        val currentCountry: Country
    )
}
