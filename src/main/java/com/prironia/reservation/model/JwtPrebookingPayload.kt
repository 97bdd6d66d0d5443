/*
 * Maps the "ppid" JSON key of a prebooking payload to a payment profile id.
 */
package com.prironia.reservation.model

import com.squareup.moshi.Json

internal data class JwtPrebookingPayload (

        @Json(name = "ppid") val paymentProfileId: Long
)
