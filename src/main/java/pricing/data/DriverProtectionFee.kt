/*
 * Holds a driver protection fee with its texts; toString shows only the amount and the name.
 */
package pricing.data

import androidx.annotation.Keep
import model.Amount

@Keep
data class DriverProtectionFee(
    val amount: Amount,
    val name: String,
    val description: String,
    val legalDescription: String
) {
    override fun toString(): String {
        return "$amount $name"
    }
}
