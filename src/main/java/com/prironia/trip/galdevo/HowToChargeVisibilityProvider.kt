/*
 * Decides whether the charging and unplugging how-to should be shown, and with which URLs. It
 * combines the rented vehicle's fuel type, whether the current location allows customer charging,
 * and charge-info URLs looked up by location and build series. The instance wraps its lazily
 * provided dependencies in deferred observables, so nothing is fetched until subscription. The
 * companion function holds the pure combination logic and accepts any source observables.
 */
package com.prironia.trip.galdevo

import sysalio.velbetia.sdk.chargeurls.ChargeInfoUrls
import sysalio.velbetia.sdk.charginginfo.ChargingInfoUrlProvider
import sysalio.velbetia.sdk.rentedvehicle.RentedVehicleRepository
import sysalio.velbetia.sdk.rxextensions.toObservable
import sysalio.velbetia.sdk.vehiclelocation.RentedVehicleLocationProvider
import com.prironia.model.Location
import com.prironia.rental.data.RentedVehicle
import com.prironia.rx.model.toOptional
import com.prironia.vehicle.BuildSeries
import com.prironia.vehicle.FuelType
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

class HowToChargeVisibilityProvider(
    rentedVehicleRepository: Lazy<RentedVehicleRepository>,
    rentedVehicleLocationProvider: Lazy<RentedVehicleLocationProvider>,
    chargingInfoUrlProvider: Lazy<ChargingInfoUrlProvider>,
    private val computationScheduler: Scheduler
) {

    companion object {

        fun observeHowToChargeVisibility(
            vehicleInfoObservable: Observable<RentedVehicle>,
            rentalLocationObservable: Observable<Location>,
            isCustomerChargingAllowedObservable: Observable<Boolean>,
            chargeInfoUrls: (Location, BuildSeries) -> ChargeInfoUrls
        ): Observable<HowToChargeState> {
            // The build series may be null, so it is wrapped in an Optional. The stream is then
            // turned back into a stream of BuildSeries for the URL lookup.
            val buildSeriesObservable = vehicleInfoObservable.map { it.buildSeries.toOptional() }
            // combineLatest emits nothing until both location and build series have produced a
            // value. After that, every new value from either source triggers a fresh URL lookup.
            val chargeInfoUrlsObservable = Observable.combineLatest(
                rentalLocationObservable,
                buildSeriesObservable.toObservable(),
                BiFunction { location: Location, vehicle: BuildSeries ->
                    chargeInfoUrls(location, vehicle)
                }
            )
            // A state appears only once all three inputs have emitted. From then on, any single
            // change recomputes visibility with the latest values of the other two.
            return Observable.combineLatest(
                vehicleInfoObservable.map { isElectricFuel(it.fuelType) },
                isCustomerChargingAllowedObservable,
                chargeInfoUrlsObservable,
                Function3(::HowToChargeVisibilityData)
            ).map(::calculateHowToChargeVisibility)
        }

        /**
         * Both conditions must hold. For example, an electric vehicle at a location with charging
         * disallowed gives (true, false), which maps to Hidden.
         */
        private fun calculateHowToChargeVisibility(visibilityData: HowToChargeVisibilityData): HowToChargeState =
            if (visibilityData.isCustomerChargeableVehicle && visibilityData.isLocationWithCharging) {
                // The unplug URL goes first and the charge URL second, matching the order of
                // Visible's parameters.
                HowToChargeState.Visible(
                    visibilityData.chargeInfoUrls.unplugUrl,
                    visibilityData.chargeInfoUrls.chargeUrl
                )
            } else {
                HowToChargeState.Hidden
            }

        private fun isElectricFuel(fuelType: FuelType) = fuelType == FuelType.ELECTRIC
    }

    /**
     * Deferring means the repository is resolved from its Lazy only at subscription time. The
     * subscription work is scheduled on the computation scheduler.
     */
    private val vehicleInfoObservable = Observable.defer {
        rentedVehicleRepository.get()
            .observeRentedVehicle()
            .toObservable()
            .subscribeOn(computationScheduler)
    }

    private val isCustomerChargingAllowedObservable = Observable.defer {
        rentedVehicleLocationProvider.get()
            .observeLocation()
            .map { (location) -> location?.isCustomerChargingAllowed ?: false }
    }

    val visibility: Observable<HowToChargeState> = Observable.defer {
        observeHowToChargeVisibility(
            vehicleInfoObservable,
            rentedVehicleLocationProvider.get().observeLocation().toObservable(),
            isCustomerChargingAllowedObservable
        ) { location, buildSeries ->
            chargingInfoUrlProvider.get().getChargeInfoUrls(location, buildSeries.buildSeriesId)
        }
            .distinctUntilChanged()
    }

    /**
     * Built positionally by Function3 from the fuel check, the charging-allowed flag and the URLs,
     * in that order.
     */
    private data class HowToChargeVisibilityData(
        val isCustomerChargeableVehicle: Boolean,
        val isLocationWithCharging: Boolean,
        val chargeInfoUrls: ChargeInfoUrls
    )

    sealed class HowToChargeState {
        object Hidden : HowToChargeState()

        data class Visible(
            val unplugUrl: String,
            val chargeUrl: String
        ) : HowToChargeState()
    }
}
