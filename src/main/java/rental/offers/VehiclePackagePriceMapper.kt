/*
 * Derives a package price from a van state. Only a station-based special reservation with both a
 * calculated price and a currency code yields an amount; anything else becomes an empty Optional.
 */
package rental.offers

import alvarix.vehicle.VehiclePackageInfoDto
import io.reactivex.rxjava3.functions.Function
import model.Amount
import reservation.model.SpecialReservation
import rental.tordavan.domain.TordaVanState
import rx.model.Optional
import rx.model.toOptional

internal object VehiclePackagePriceMapper : Function<TordaVanState, Optional<Amount>> {
    override fun apply(it: TordaVanState): Optional<Amount> =
        (it.vehicle.reservation?.specialReservation as? SpecialReservation.StationBased)
            ?.vehiclePackageInfo
            ?.getAmountPrice()
            .toOptional()

    private fun VehiclePackageInfoDto.getAmountPrice(): Amount? {
        // The local copies let the null checks below smart-cast to non-null values.
        val calculatedPrice = calculatedPrice
        val currencyCode = currencyCode
        return if (calculatedPrice != null && currencyCode != null) {
            Amount(calculatedPrice, currencyCode)
        } else {
            null
        }
    }
}
