/*
 * Resolves the pending vehicle selection from VehicleLocationStore into the vehicle to show. For
 * each selection, selectedVehicle waits until LoadingStateProvider reports DONE. It then takes the
 * first last-known location that matches the pending vehicle's location and emits that vehicle's
 * InputVehicle as an Optional. The Optional is empty when there is no pending vehicle.
 * switchMapSingle abandons the wait for an older selection when a newer one arrives.
 * pendingVehicles turns the Optional selections into plain PendingVehicle values through
 * asObservable2.
 */
package map.selection

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import javax.inject.Singleton
import vehicle2.LoadingStateProvider
import app.location2.CurrentLocationSource
import model.InputVehicle
import model.Location
import provider.vehicle.loading.LoadingState
import rx.extensions.filterNotEmpty as asObservable2
import rx.model.Optional
import rx.model.toOptional

@Singleton
class PendingVehicleSelector(
    currentCityProvider: CurrentLocationSource,
    loadingStateProvider: LoadingStateProvider,
    pendingVehicleRepository: VehicleLocationStore
) {
    private class PendingVehicleLookup(
        private val loadingStateProvider: LoadingStateProvider,
        private val currentCityProvider: CurrentLocationSource
    ) : Function<Optional<PendingVehicle>, SingleSource<Optional<InputVehicle>>> {
        override fun apply(it: Optional<PendingVehicle>): SingleSource<Optional<InputVehicle>> {
            // Destructuring pulls the possibly-null PendingVehicle out of the Optional. A null is
            // passed on and later produces an empty result.
            val (pendingStation) = it
            // Waits for the first DONE state, including one already current. If the loading stream
            // completes before DONE, the Single fails.
            return loadingStateProvider
                .observe()
                .filter(IsLoadingDone)
                .firstOrError()
                .flatMap(PendingVehicleOnLoaded(currentCityProvider, pendingStation))
        }
    }

    private object IsLoadingDone : Predicate<LoadingState> {
        override fun test(t: LoadingState): Boolean = t == LoadingState.DONE
    }

    /**
     * Runs once loading is done. Its Single emits only when a location passes LocationMatches. If
     * no location ever matches, it never emits until a newer selection replaces it.
     */
    private class PendingVehicleOnLoaded(
        private val currentCityProvider: CurrentLocationSource,
        private val pendingStation: PendingVehicle?,
    ) : Function<LoadingState, SingleSource<Optional<InputVehicle>>> {
        override fun apply(it: LoadingState): SingleSource<Optional<InputVehicle>> {
            // Example: with a pending location L1 and last locations L2 then L1, L2 is filtered
            // out and the vehicle is emitted on L1.
            return currentCityProvider.observeLastLocation()
                .filter(LocationMatches(pendingStation))
                .map(ToPendingInputVehicle(pendingStation))
                .firstOrError()
        }
    }

    private class ToPendingInputVehicle(
        private val pendingStation: PendingVehicle?
    ) :
        Function<Optional<Location>, Optional<InputVehicle>> {
        override fun apply(t: Optional<Location>): Optional<InputVehicle> {
            // The location value is ignored. The result depends only on the pending vehicle, and a
            // null vehicle gives an empty Optional.
            return (pendingStation?.inputVehicle).toOptional()
        }
    }

    // Without a pending vehicle or its location any location matches; otherwise only the pending
    // vehicle's location.
    private class LocationMatches(private val pendingStation: PendingVehicle?) :
        Predicate<Optional<Location>> {
        override fun test(t: Optional<Location>): Boolean {
            // A null location never matches a pending vehicle that has a location.
            val (location) = t
            // Equality is data-class equality on Location.
            return pendingStation?.location == null || pendingStation.location == location
        }
    }

    val selectedVehicle: Observable<Optional<InputVehicle>>
    /**
     * defer subscribes to the store's selection stream separately for each subscriber, at
     * subscription time.
     */
    val pendingVehicles: Observable<PendingVehicle> = Observable.defer { pendingVehicleRepository.observeSelection().asObservable2() }

    init {
        selectedVehicle = 
            Observable.defer {
                // Each subscriber gets its own lookup chain; none of it is shared between
                // subscribers.
                pendingVehicleRepository.observeSelection().switchMapSingle(
                    PendingVehicleLookup(
                        loadingStateProvider,
                        currentCityProvider
                    )
                )
            }
    }
}
