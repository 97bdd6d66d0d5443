/*
 * Holds a special payment's optional name and its amount as a double.
 */
package payment.data.dto

data class SpecialPaymentPriceDto(
    val name: String?,
    val amount: Double
)
