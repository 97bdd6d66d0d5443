/*
 * Turns the repository's stream of the currently rented vehicle into a stream of optional fuel
 * states on the given scheduler. The private mapper unwraps each vehicle and delegates to the
 * companion extension toFuelState. That extension returns null when the vehicle lacks the data it
 * needs, and the mapper turns null into an empty Optional.
 */
package rental.fuel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import rental.data.RentedVehicle
import rental.data.RentedVehicleRepository2 as RentedVehicleRepository
import rx.model.Optional
import rx.model.toOptional
import vehicle.FuelType

@Injectable
class RentalFuelStateProvider(
    rentedVehicleRepository: RentedVehicleRepository,
    scheduler: Scheduler
) {

    /**
     * defer postpones calling observe() until each subscription. distinctUntilChanged drops a
     * mapped value equal to the previous one, so repeated vehicle updates with the same fuel data
     * emit nothing new.
     */
    val state: Observable<Optional<PeldeDexFuelState>> = Observable.defer {
        rentedVehicleRepository.observe()
            .observeOn(scheduler)
            .map(RentedVehicleFuelMapper)
            .distinctUntilChanged()
    }

    private object RentedVehicleFuelMapper : Function<Optional<RentedVehicle>, Optional<PeldeDexFuelState>> {
        override fun apply(rentedVehicle: Optional<RentedVehicle>): Optional<PeldeDexFuelState> {
            // An empty input, or a vehicle that toFuelState rejects, both end up as an empty
            // Optional rather than being filtered out.
            val fuelState = rentedVehicle.value
                ?.let { rentedVehicle -> rentedVehicle.toFuelState() }
                .toOptional()
            return fuelState
        }
    }

    companion object {
        fun RentedVehicle.toFuelState(): PeldeDexFuelState? {
            // Without a fuel level there is no progress value to report, so no state is built.
            val fuelLevelHolder = fuelLevel ?: return null
            val isElectric = when (fuelType) {
                FuelType.ELECTRIC -> true
                FuelType.GASOLINE,
                FuelType.DIESEL,
                FuelType.SUPER_PLUS -> false

                else -> return null
            }

            // Station-based vehicles compare the level to the package threshold, for example level
            // 15 with threshold 20 gives true. A missing threshold gives false.
            val isBelowThreshold = if (isStationBased) {
                val lowFuelSocThreshold = packageInfo?.lowFuelSocThreshold
                lowFuelSocThreshold != null && (fuelLevel ?: Int.MIN_VALUE) < lowFuelSocThreshold.toDouble()
            } else {
                // For other vehicles the flag depends only on whether the package has a reward
                // amount, not on the fuel level.
                packageInfo?.rewardAmount != null
            }

            val fuelState = PeldeDexFuelState(
                progress = fuelLevelHolder,
                isElectric = isElectric,
                isStationBased = isStationBased,
                isBelowThreshold = isBelowThreshold
            )
            return fuelState
        }
    }
}
