/*
 * Combines the latest no-card reasons, rented vehicle and location list into one fueling state. It
 * finds the vehicle's location, shows a not-available message if a reason matches that location's
 * country code, and otherwise shows fuel details only when a fueling PIN is present; anything
 * missing yields Empty.
 */
package app.rental.fuel

import fueling.info.FuelingInfoState
import io.reactivex.rxjava3.functions.Function3
import model.Location
import model.NoCardInCarReason
import rental.data.RentedVehicle
import rx.model.Optional

object FuelingStateCombiner :
    Function3<Optional<List<NoCardInCarReason>>, Optional<RentedVehicle>, List<Location>, FuelingInfoState> {

    override fun apply(
        noCardsInCarReasons: Optional<List<NoCardInCarReason>>,
        rentedVehicle: Optional<RentedVehicle>,
        locations: List<Location>
    ): FuelingInfoState {
        val (reasons) = noCardsInCarReasons
        val (vehicle) = rentedVehicle
        vehicle ?: return FuelingInfoState.Empty
        // The vehicle's locationId is widened to Long so it can be compared with location ids;
        // with no match the state is Empty.
        val location = locations.firstOrNull { it.id == vehicle.locationId.toLong() } ?: return FuelingInfoState.Empty
        // Missing reasons count as an empty list, so only a reason for this country blocks the
        // info.
        val noCardsMessage = reasons.orEmpty().firstOrNull { it.countryCode == location.country.countryCode }
        if (noCardsMessage != null) {
            return FuelingInfoState.NotAvailableFuelingInfo(noCardsMessage.message)
        }
        val fuelingPin = vehicle.fuelingPin
        if (fuelingPin.isNullOrEmpty()) {
            return FuelingInfoState.Empty
        }
        val info = trip.information.fueling.data.FuelingInfo(
            fuelType = vehicle.fuelType,
            level = vehicle.fuelLevel,
            mileageInKm = vehicle.mileageKm,
            pin = fuelingPin
        )

        return FuelingInfoState.ShowFuelingInfo(location, info)
    }

}
