/*
 * Describes one payment toward a trip; every field is nullable, so readers must handle absent
 * values.
 */
package com.prironia.trips.domain.model

import androidx.annotation.Keep
import com.prironia.trips.data.TripPaymentProfileType
import com.prironia.trips.data.TripPaymentType

@Keep
data class TripPayment(
    val paymentType: TripPaymentType?,
    val amount: Double?,
    val profileType: TripPaymentProfileType?,
    val name: String?,
)
