/*
 * Wraps a list of payment profiles inside a nested body object, buildable directly from a list.
 */
package com.prironia.payment.data

import androidx.annotation.Keep

@Keep
data class PaymentProfilesResponse(
    val body: Body
) {
    constructor(paymentProfiles: List<PaymentProfileDto>) : this(Body(paymentProfiles))

    @Keep
    data class Body(
        val paymentProfiles: List<PaymentProfileDto>
    )
}
