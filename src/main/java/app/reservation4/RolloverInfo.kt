/*
 * Rollover pricing terms with value equality, plus a converter from ReservationInfoDto that
 * returns null whenever the DTO has no per-minute price.
 */
package app.reservation4

import java.util.Currency
import reservation.data.dto.ReservationInfoDto

class RolloverInfo(
    val pricePerMinute: Double,
    val maximumTimeInHours: Int,
    val currency: Currency
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RolloverInfo) return false
        // Double.compareTo counts NaN as equal to NaN and tells 0.0 from -0.0, which keeps equals
        // consistent with Double.hashCode.
        if (pricePerMinute.compareTo(other.pricePerMinute) != 0) return false
        if (maximumTimeInHours != other.maximumTimeInHours) return false
        if (currency != other.currency) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pricePerMinute.hashCode()
        result = 31 * result + maximumTimeInHours
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String =
        "ReservationRolloverInfo(pricePerMinute=$pricePerMinute," +
            " maximumTimeInHours=$maximumTimeInHours, currency=$currency)"

    companion object {

        fun ReservationInfoDto.fromReservationInfo(): RolloverInfo? {
            val pricePerMinute = rolloverPricePerMinute
            // Minutes are converted to Int and integer-divided by 60, so 90 gives 1 and 30 gives
            // 0; only a null minute value falls back to 1 hour.
            val maximumTimeInHours = (rolloverMaximumTimeInMinutes?.toInt()?.div(60)) ?: 1
            return if (pricePerMinute != null) {
                RolloverInfo(pricePerMinute, maximumTimeInHours, currency)
            } else {
                null
            }
        }
    }
}
