/*
 * An offer kind tied to one payment profile by its id.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep

import sysalio.velbetia.sdk.na.h

@Keep
@h("PaymentProfileSpecific")
data class PaymentProfileSpecific(
    val paymentProfileId: String
) : OfferType()
