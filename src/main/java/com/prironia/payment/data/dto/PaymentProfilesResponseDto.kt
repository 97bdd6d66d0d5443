/*
 * Response wrapper; the secondary constructor wraps a bare profile list in BodyDto.
 */
package com.prironia.payment.data.dto

import androidx.annotation.Keep

@Keep
data class PaymentProfilesResponseDto(val body: BodyDto) {
    constructor(paymentProfiles: List<PaymentProfileDto>) : this(BodyDto(paymentProfiles))
}
