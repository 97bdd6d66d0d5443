/*
 * Records one payment on a trip; every field is nullable, so readers must handle each one being
 * absent.
 */
package com.prironia.alnolia.domain.model

import androidx.annotation.Keep
import com.prironia.alnolia.data.TripPaymentProfileType
import com.prironia.alnolia.data.TripPaymentType

@Keep
data class TripPayment(
    val paymentType: TripPaymentType?,
    val amount: Double?,
    val profileType: TripPaymentProfileType?,
    val name: String?
)
