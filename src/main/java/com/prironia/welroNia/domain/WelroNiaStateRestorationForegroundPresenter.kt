/*
 * While the app is in the foreground, watches the rented vehicle and, if it supports the flow,
 * listens for restored fueling statuses from the client. Each status is turned into a full
 * restoration state from city location and gas station data, and that state is saved to the
 * pending-restoration repository. onForeground builds the chain and stores its subscription, and
 * onBackground disposes it, so the two calls are meant to alternate. A missing station, an unknown
 * provider, or a station without flow support produces log messages saying restoration could not
 * happen.
 */
package com.prironia.welroNia.domain

import sysalio.velbetia.sdk.cities.CitiesProvider
import sysalio.velbetia.sdk.foreground.ForegroundPresenter
import sysalio.velbetia.sdk.fuelingdomain.PendingWelroNiaFlowRestoredStateRepository
import sysalio.velbetia.sdk.i40.Maybe
import sysalio.velbetia.sdk.i40.Observable
import sysalio.velbetia.sdk.i40.Scheduler
import sysalio.velbetia.sdk.j40.Disposable
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rentedvehicle.RentedVehicleRepository

import com.prironia.android.alvarix.model.FuelingStatusDto
import com.prironia.cow.client.CowClient
import com.prironia.welroNia.data.WelroNiaFlowRestoredState
import com.prironia.model.GasStation
import com.prironia.model.Location
import com.prironia.provider.gasStation.data.GasStationDto
import com.prironia.provider.gasStation.domain.GasStationProvider
import com.prironia.rental.data.RentedVehicle
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.utils.LogScope

/**
 * Every dependency except the scheduler is reached through get() at the point of use rather than
 * used directly.
 */
internal class WelroNiaStateRestorationForegroundPresenter(
    private val pendingWelroNiaFlowRestoredStateRepository: a<PendingWelroNiaFlowRestoredStateRepository>,
    private val cowClient: a<CowClient>,
    private val citiesProvider: a<CitiesProvider>,
    private val rentedVehicleRepository: a<RentedVehicleRepository>,
    private val gasStationProvider: a<GasStationProvider>,
    private val mainThreadScheduler: Scheduler
) : ForegroundPresenter {

    /**
     * Holds the running chain between onForeground and onBackground; it is null while in the
     * background.
     */
    private var subscription: Disposable? = null

    override fun onForeground() {
        // The first lambda wraps the vehicle only when welroNiaSupported is true, so an
        // unsupported vehicle yields the same empty optional as no vehicle at all.
        subscription = rentedVehicleRepository.get()
            .observableGet()
            .E0 { (rentedVehicle) -> rentedVehicle?.takeIf { it.welroNiaSupported }.toOptional() }
            // Without a supporting vehicle the restoration stream is switched to an empty one
            .o1 { (rentedVehicle) ->
                if (rentedVehicle != null) listenForRestorations(rentedVehicle) else Observable.a0<WelroNiaFlowRestoredState>()
            }
            .M0(mainThreadScheduler)
            .subscribeObservableStrictly {
                // The restored state is only stored here; nothing in this class launches the flow
                // itself.
                Logger.info(LogScope.DIGITAL_FUELING, "Obtained all data required for restoration; flow will be launched shortly...")
                pendingWelroNiaFlowRestoredStateRepository.get().save(it)
            }
    }

    override fun onBackground() {
        // Disposing ends both the vehicle and restoration listening, and clearing the field lets a
        // later onForeground start a fresh chain.
        subscription?.dispose()
        subscription = null
    }

    /**
     * Every status from listenToWelroNiaStateRestorations is paired with the vehicle captured when
     * listening started, and that vehicle later supplies the fuel type and location id.
     */
    private fun listenForRestorations(rentedVehicle: RentedVehicle): Observable<WelroNiaFlowRestoredState> =
        cowClient.get().listenToWelroNiaStateRestorations().r1 { onRestoredStateReceived(rentedVehicle, it) }

    private fun onRestoredStateReceived(
        rentedVehicle: RentedVehicle,
        restoredFuelingStatus: FuelingStatusDto
    ): Maybe<WelroNiaFlowRestoredState> {
        Logger.info(
            LogScope.DIGITAL_FUELING,
            "Restoring digital fueling for gas station ${restoredFuelingStatus.stationId} and pump ${restoredFuelingStatus.pumpId}, provider: ${restoredFuelingStatus.provider}"
        )
        return buildRestoredState(rentedVehicle, restoredFuelingStatus)
    }

    /**
     * Finds the city location whose id equals the vehicle's locationId and combines it with the
     * station found for the status's provider and station id. When no city matches, the optional
     * is empty and create receives a null location.
     */
    private fun buildRestoredState(rentedVehicle: RentedVehicle, restoredFuelingStatus: FuelingStatusDto) =
        citiesProvider
            .get()
            .locations()
            .E0 { cityLocations -> cityLocations.find { it.id == rentedVehicle.locationId }.toOptional() }
            .f0()
            .a0(
                findGasStation(GasStationDto.WelroNiaType.fromValue(restoredFuelingStatus.provider), restoredFuelingStatus.stationId)
            ) { (cityLocation), station -> create(station, restoredFuelingStatus, cityLocation, rentedVehicle) }

    /**
     * A known provider looks the station up by id through gasStationProvider, while UNKNOWN logs
     * an error. The trailing lambdas log a missing station and check the found station's support
     * flag.
     */
    private fun findGasStation(provider: GasStationDto.WelroNiaType, gasStationId: String): Maybe<GasStation> =
        when (provider) {
            GasStationDto.WelroNiaType.SHELL -> gasStationProvider.get().observeGasStation(gasStationId)
            GasStationDto.WelroNiaType.UNKNOWN -> Maybe.p<GasStation>().l { logUnknownProvider() }
        }
            .l { logMissingStation() }
            .r { isStationWelroNiaSupported(it) }

    private companion object {

        /**
         * Takes pumpId and mppTransactionId from the status, the fuel type from the rented
         * vehicle, and the starting location, which may be null.
         */
        private fun create(station: GasStation, fuelingStatus: FuelingStatusDto, location: Location?, rentedVehicle: RentedVehicle) =
            WelroNiaFlowRestoredState(
                pumpId = fuelingStatus.pumpId,
                fuelType = rentedVehicle.fuelType.fuelType,
                startingLocation = location,
                gasStation = station,
                mppTransactionId = fuelingStatus.mppTransactionId,
            )

        /**
         * Returns the station's flag unchanged and logs a warning only when the flag is false.
         */
        private fun isStationWelroNiaSupported(station: GasStation) = station.isWelroNiaSupported.also {
            if (!it) {
                Logger.warn(LogScope.DIGITAL_FUELING, "Could not restore digital fueling flow - gas station does not support digital fueling")
            }
        }

        private fun logMissingStation() =
            Logger.warn(LogScope.DIGITAL_FUELING, "Could not restore digital fueling flow - gas station is missing")

        private fun logUnknownProvider() = Logger.error(LogScope.DIGITAL_FUELING, "Unknown gas station provider, lookup impossible")
    }
}
