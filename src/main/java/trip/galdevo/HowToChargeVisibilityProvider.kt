/*
 * Decides whether the how-to-charge help is shown for the current rental, emitting Visible with
 * unplug and charge URLs or Hidden. Vehicle data, the rental location and a customer-charging flag
 * from the vehicle location source are combined. The URLs are built from the location and build
 * series by the how-to provider. Streams are wrapped in defer, so the lazy dependencies are
 * resolved only on subscription.
 */
package trip.galdevo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.config.HelpInfoProvider
import app.config.HowToProvider
import io.reactivex.rxjava3.functions.BiFunction
import dagger.Lazy
import scopes.Injectable
import model.Location
import rental.data.RentedVehicle
import rx.extensions.filterNotEmpty
import rx.model.toOptional
import trip.information.howto.data.ChargeInfoUrls
import trip.galdevo.VisibilityState.Hidden
import trip.galdevo.VisibilityState.Visible
import vehicle.BuildSeries
import vehicle.FuelType
import app.vehicle.VehicleLocationSource

@Injectable
class HowToChargeVisibilityProvider(
    vehicle: Lazy<VehicleLocationSource>,
    chargingInfoUrlProvider: Lazy<HowToProvider>,
    private val computationScheduler: Scheduler
) : HelpInfoProvider {

    private val vehicleInfo = Observable.defer {
        vehicle.get().observe().filterNotEmpty().observeOn(computationScheduler)
    }
    /**
     * A missing location counts as charging not allowed, so this stream emits false instead of
     * skipping.
     */
    private val customerChargingAllowed = Observable.defer {
        vehicle.get().getLocation()
            .map { (location) -> location?.isCustomerChargingAllowed ?: false }
    }
    val observable = Observable.defer {
        buildVisibilityStream(
            vehicleInfoObservable = vehicleInfo,
            rentalLocationObservable = vehicle.get().getLocation().filterNotEmpty(),
            isCustomerChargingAllowedObservable = customerChargingAllowed
        ) { location, buildSeries ->
            chargingInfoUrlProvider.get().buildHowTo(location, buildSeries)
        }
            .share()
    }

    override fun loadHelpInfo(): Observable<VisibilityState> = observable

    companion object {

        private fun FuelType.isElectric(): Boolean = this == FuelType.ELECTRIC

        /**
         * Nothing is emitted until vehicle info, the location, the flag and a vehicle with a build
         * series have all arrived. After that, each new value from any source re-evaluates the
         * state.
         */
        fun buildVisibilityStream(
            vehicleInfoObservable: Observable<RentedVehicle>,
            rentalLocationObservable: Observable<Location>,
            isCustomerChargingAllowedObservable: Observable<Boolean>,
            chargeInfoUrls: (Location, BuildSeries) -> ChargeInfoUrls
        ): Observable<VisibilityState> {
            // Vehicles without a build series are dropped here, which also holds back the URL
            // stream.
            val buildSeries = vehicleInfoObservable.map { it.buildSeries.toOptional() }.filterNotEmpty()
            val urls = Observable.combineLatest(
                rentalLocationObservable,
                buildSeries,
                BiFunction { location, vehicle ->
                    chargeInfoUrls(location, vehicle)
                }
            )

            // Source order must match the data class constructor, because that constructor is
            // passed positionally as the combiner.
            return Observable.combineLatest(
                vehicleInfoObservable.map { it.fuelType.isElectric() },
                isCustomerChargingAllowedObservable,
                urls,
                ::HowToChargeVisibilityData
            )
                .map(::toVisibilityState)
        }

        private fun toVisibilityState(data: HowToChargeVisibilityData): VisibilityState = with(data) {
            // Visible only when the vehicle is electric and customer charging is allowed. For
            // example, an electric vehicle without allowed charging gives Hidden, even though URLs
            // were built.
            if (isCustomerChargeableVehicle && isLocationWithCharging) {
                Visible(
                    chargeInfoUrls.unplugUrl,
                    chargeInfoUrls.chargeUrl
                )
            } else {
                Hidden
            }
        }
    }

    private data class HowToChargeVisibilityData(
        val isCustomerChargeableVehicle: Boolean,
        val isLocationWithCharging: Boolean,
        val chargeInfoUrls: ChargeInfoUrls
    )
}
