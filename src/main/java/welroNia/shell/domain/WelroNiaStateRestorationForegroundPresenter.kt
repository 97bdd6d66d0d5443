/*
 * While the app is in the foreground, this class watches the rented vehicle and, when that vehicle
 * supports digital fueling, follows the fueling state reported by CowFacade. For each state it
 * pairs the vehicle's matching location with the gas station found by provider and id. It then
 * delivers the result to the RestoredStateHolder on the main thread. onForeground starts the whole
 * chain and onBackground disposes it. The chain uses switchMap and switchMapMaybe, so a newer
 * vehicle or fueling state cancels the lookup still running for the older one.
 */
package welroNia.shell.domain

import androidUtils.LogScope
import app.location2.LocationListSource
import alvarix.model.FuelingStatusDto
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import cow.CowFacade
import welroNia.shell.data.WelroNiaShellFlowRestoredState
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import dagger.Lazy
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.AppLifecycleListener
import app.logging3.Logger2
import model.GasStation
import model.Location
import provider.gasStation.data.GasStationDto.WelroNiaType
import provider.gasStation.data.GasStationProvider
import rental.data.RentedVehicle
import app.vehicle.OfflineRentedVehicleRepository
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly
import javax.inject.Singleton

@Singleton
class WelroNiaStateRestorationForegroundPresenter(
    private val pendingWelroNiaShellFlowRestoredStateRepository: Lazy<RestoredStateHolder>,
    private val cowClient: Lazy<CowFacade>,
    private val citiesProvider: Lazy<LocationListSource>,
    private val rentedVehicleRepository: Lazy<OfflineRentedVehicleRepository>,
    private val gasStationProvider: Lazy<GasStationProvider>,
    private val mainThreadScheduler: Scheduler,
) : AppLifecycleListener {

    /**
     * Holds the chain started in onForeground, and is null after onBackground.
     */
    private var restorationSubscription: Disposable? = null

    override fun onBackground() {
        // Disposing cancels any vehicle, fueling-state, city or station lookup in flight, so
        // nothing is delivered while the app is in the background.
        restorationSubscription?.dispose()
        restorationSubscription = null
    }

    override fun onForeground() {
        restorationSubscription = rentedVehicleRepository.get()
            .observe()
            .map(SupportedVehicleMapper)
            .switchMap { (vehicle) ->
                if (vehicle == null) {
                    Observable.empty<WelroNiaShellFlowRestoredState>()
                } else {
                    restoreForVehicle(vehicle)
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribeStrictly { restoredState ->
                Logger2.info(
                    scope = LogScope.DIGITAL_FUELING,
                    message = "Obtained all data required for restoration; flow will be launched shortly...",
                )
                pendingWelroNiaShellFlowRestoredStateRepository.get().deliver(restoredState)
            }
    }

    private fun restoreForVehicle(vehicle: RentedVehicle): Observable<WelroNiaShellFlowRestoredState> {
        // A lookup that completes empty emits nothing, so only fully resolved states reach
        // onForeground.
        return cowClient.get()
            .observeWelroNiaState()
            .switchMapMaybe { restoredState ->
                Logger2.info(
                    scope = LogScope.DIGITAL_FUELING,
                    message = "Restoring digital fueling for gas station ${restoredState.stationId} " +
                        "and pump ${restoredState.pumpId}, provider: ${restoredState.provider}",
                )
                restoreWithStatus(vehicle, restoredState)
            }
    }

    private fun restoreWithStatus(
        vehicle: RentedVehicle,
        restoredState: FuelingStatusDto,
    ): Maybe<WelroNiaShellFlowRestoredState> {
        // Only the first city list is used. If that list has no match, the location stays optional
        // and the zip still proceeds. If the station Maybe completes empty, zipWith completes
        // empty. For example, a city list plus a missing station yields no restored state.
        return citiesProvider.get()
            .observe()
            .map(VehicleLocationMatcher(vehicle))
            .firstElement()
            .zipWith(
                lookupGasStation(
                    welroNiaType = WelroNiaType.fromValue(restoredState.provider),
                    id = restoredState.stationId,
                ),
                RestoredStateCombiner(restoredState, vehicle),
            )
    }

    private fun lookupGasStation(
        welroNiaType: WelroNiaType,
        id: String,
    ): Maybe<GasStation> {
        // Only SHELL stations are looked up. Any other provider type becomes an empty result after
        // an error is logged.
        return when (welroNiaType) {
            WelroNiaType.SHELL -> gasStationProvider.get().getStationById(id)
            else -> Maybe.empty<GasStation>().doOnComplete { logUnknownProvider() }
        }
            .doOnComplete { logMissingGasStation() }
            .filter(WelroNiaSupportedPredicate)
    }

    private companion object {

        private fun logUnknownProvider() {
            Logger2.error(
                scope = LogScope.DIGITAL_FUELING,
                message = "Unknown gas station provider, lookup impossible",
            )
        }

        private fun logMissingGasStation() {
            Logger2.warning(
                scope = LogScope.DIGITAL_FUELING,
                message = "Could not restore digital fueling flow - gas station is missing",
            )
        }

        private fun build(
            gasStation: GasStation,
            restoredWelroNiaState: FuelingStatusDto,
            location: Location?,
            vehicle: RentedVehicle,
        ): WelroNiaShellFlowRestoredState {
            // The pump and transaction come from the fueling state and the fuel type from the
            // vehicle. The location is null when no city matched.
            return WelroNiaShellFlowRestoredState(
                pumpNumber = restoredWelroNiaState.pumpId,
                mppTransactionId = restoredWelroNiaState.mppTransactionId,
                vehicleLocation = location,
                gasStation = gasStation,
                fuelType = vehicle.fuelType.fuelType,
            )
        }
    }

    // Drops the rented vehicle when it does not support digital fueling.
    private object SupportedVehicleMapper : Function<Optional<RentedVehicle>, Optional<RentedVehicle>> {

        override fun apply(t: Optional<RentedVehicle>): Optional<RentedVehicle> {
            val (vehicle) = t
            // A null vehicle, or one whose welroNiaSupported is false, becomes an empty Optional.
            return vehicle.takeIf { it?.welroNiaSupported ?: false }.toOptional()
        }
    }

    private object WelroNiaSupportedPredicate : Predicate<GasStation> {

        override fun test(t: GasStation): Boolean {
            // The warning is logged only when a station is rejected.
            val isWelroNiaSupported = t.isWelroNiaSupported
            if (!isWelroNiaSupported) {
                Logger2.warning(
                    scope = LogScope.DIGITAL_FUELING,
                    message = "Could not restore digital fueling flow - gas station " +
                        "does not support digital fueling",
                )
            }
            return isWelroNiaSupported
        }
    }

    private class VehicleLocationMatcher(private val vehicle: RentedVehicle) :
        Function<List<Location>, Optional<Location>> {

        override fun apply(t: List<Location>): Optional<Location> {
            // Returns the first location whose id equals the vehicle's locationId after toLong, so
            // a locationId of 7 matches id 7L. If nothing matches, an empty Optional keeps the zip
            // alive.
            for (location in t) {
                if (location.id == vehicle.locationId.toLong()) {
                    return location.toOptional()
                }
            }
            return null.toOptional()
        }
    }

    private class RestoredStateCombiner(
        private val dto: FuelingStatusDto,
        private val vehicle: RentedVehicle,
    ) : BiFunction<Optional<Location>, GasStation, WelroNiaShellFlowRestoredState> {

        override fun apply(locationOptional: Optional<Location>, gasStation: GasStation): WelroNiaShellFlowRestoredState {
            // location is null here when VehicleLocationMatcher found no city.
            val (location) = locationOptional
            return build(
                gasStation = gasStation,
                restoredWelroNiaState = dto,
                location = location,
                vehicle = vehicle,
            )
        }
    }
}
