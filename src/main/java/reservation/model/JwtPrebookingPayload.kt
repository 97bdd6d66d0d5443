/*
 * Maps the JSON key "ppid" to a payment profile id via Moshi.
 */
package reservation.model

import com.squareup.moshi.Json

data class JwtPrebookingPayload(@Json(name = "ppid") val paymentProfileId: Long)
