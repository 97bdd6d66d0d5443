package map.selection

import io.reactivex.rxjava3.core.SingleSource as A_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.functions.Function as l_2
import io.reactivex.rxjava3.functions.Predicate as n_2
import javax.inject.Singleton as Provides
import vehicle2.LoadingStateProvider
import app.location2.CurrentLocationSource
import model.InputVehicle
import model.Location
import provider.vehicle.loading.LoadingState
import rx.extensions.filterNotEmpty as asObservable2
import rx.model.Optional
import rx.model.toOptional

@Provides
class PendingVehicleSelector(
    currentCityProvider: CurrentLocationSource,
    loadingStateProvider: LoadingStateProvider,
    pendingVehicleRepository: VehicleLocationStore
) {
    /**
     * For each pending-vehicle value, waits for loading to finish, then for a matching location.
     */
    private class PendingVehicleLookup(
        private val loadingStateProvider: LoadingStateProvider,
        private val currentCityProvider: CurrentLocationSource
    ) : l_2<Optional<PendingVehicle>, A_2<Optional<InputVehicle>>> {
        override fun apply(it: Optional<PendingVehicle>): A_2<Optional<InputVehicle>> {
            // Only the first component is taken; an empty optional yields a null pending vehicle.
            val (pendingStation) = it
            return loadingStateProvider
                .observe()
                .filter(IsLoadingDone)
                .firstOrError()
                .flatMap(PendingVehicleOnLoaded(currentCityProvider, pendingStation))
        }
    }

    private object IsLoadingDone : n_2<LoadingState> {
        override fun test(t: LoadingState): Boolean = t == LoadingState.DONE
    }

    private class PendingVehicleOnLoaded(
        private val currentCityProvider: CurrentLocationSource,
        private val pendingStation: PendingVehicle?,
    ) : l_2<LoadingState, A_2<Optional<InputVehicle>>> {
        /**
         * The loading state itself is unused; it only gates when the location is checked.
         */
        override fun apply(it: LoadingState): A_2<Optional<InputVehicle>> {
            return currentCityProvider.observeLastLocation()
                .filter(LocationMatches(pendingStation))
                .map(ToPendingInputVehicle(pendingStation))
                .firstOrError()
        }
    }

    private class ToPendingInputVehicle(
        private val pendingStation: PendingVehicle?
    ) :
        l_2<Optional<Location>, Optional<InputVehicle>> {
        override fun apply(t: Optional<Location>): Optional<InputVehicle> {
            // The location is ignored; a null pending vehicle gives an empty result.
            return (pendingStation?.inputVehicle).toOptional()
        }
    }

    // Without a pending vehicle any location matches; otherwise only the pending vehicle's location.
    private class LocationMatches(private val pendingStation: PendingVehicle?) :
        n_2<Optional<Location>> {
        override fun test(t: Optional<Location>): Boolean {
            val (location) = t
            // Equality is data-class equality on Location, so a null location matches only a null
            // last location.
            return pendingStation == null || pendingStation.location == location
        }
    }

    val selectedVehicle: o_2<Optional<InputVehicle>>
    /**
     * Deferred so the repository is subscribed only when a subscriber arrives.
     */
    val pendingVehicles: o_2<PendingVehicle> = o_2.defer { pendingVehicleRepository.observeSelection().asObservable2() }

    init {
        selectedVehicle = 
            o_2.defer {
                // A newer pending vehicle cancels the wait for the previous one, so a stale
                // selection is never emitted.
                pendingVehicleRepository.observeSelection().switchMapSingle(
                    PendingVehicleLookup(
                        loadingStateProvider,
                        currentCityProvider
                    )
                )
            }
    }
}
