/*
 * Wraps profiles in a body; the second constructor builds that body from a plain list.
 */
package payment.data.dto

import androidx.annotation.Keep

@Keep
data class PaymentProfilesResponseDto(
    val body: BodyDto
) {

    constructor(paymentProfiles: List<PaymentProfileDto>) :
        this(BodyDto(paymentProfiles))
}
