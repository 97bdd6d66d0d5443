package payment.profiles.model

import androidx.annotation.Keep
import payment.data.dto.PaymentType

/**
 * This model data class holds information for payment profiles.
 *
 * @param paymentProfileId the id key for a given profile
 * @param profileName the display name for this payment profile
 * @param profileNumber the number / value of this payment method e.g. card number
 * @param paymentType the method of payment e.g. card
 * @param isDefaultMethod whether this profile's payment method is marked as default
 * @param isValid whether this profile is valid
 */
@Keep
data class PaymentProfile(
    val paymentProfileId: Long,
    val profileName: String,
    val profileNumber: String?,
    val paymentType: PaymentType?,
    val isDefaultMethod: Boolean,
    val isOwnProfile: Boolean,
    val isValid: Boolean,
)
