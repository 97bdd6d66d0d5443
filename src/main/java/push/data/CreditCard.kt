/*
 * Lists the supported card brands, each paired with a string resource ID for its display label.
 */
package push.data

import androidx.annotation.Keep
import core.models.R

@Keep
enum class CreditCard(val displayStringResID: Int) {
    VISA(R.string.credit_card_visa),
    MASTERCARD(R.string.credit_card_mastercard),
    AMEX(R.string.credit_card_amex)
}
