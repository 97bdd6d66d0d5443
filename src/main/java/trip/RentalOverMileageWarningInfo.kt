/*
 * Holds an over-mileage charge amount together with its currency.
 */
package trip

import java.util.Currency

data class RentalOverMileageWarningInfo(
    val overMileageChargeAmount: Double,
    val currency: Currency,
)
