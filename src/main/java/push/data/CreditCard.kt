package push.data

import androidx.annotation.Keep
import core.models.R as AppStrings

/**
 * Kept so the constant names survive shrinking, since they are matched by name from push data.
 */
@Keep
enum class CreditCard(val displayStringResID: Int) {
    VISA(AppStrings.string.credit_card_visa),
    MASTERCARD(AppStrings.string.credit_card_mastercard),
    AMEX(AppStrings.string.credit_card_amex)
}
