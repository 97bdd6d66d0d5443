/*
 * Builds a Prebooking from a JWT by base64url-decoding its second, dot-separated segment and
 * parsing it as JSON with a Moshi adapter. The result keeps the whole token plus the payload's
 * paymentProfileId. A null token or a JsonDataException gives null; other failures reach the
 * caller.
 */
package com.prironia.cow

import android.util.Base64
import com.prironia.communication.serialization.internal.getMoshi
import com.prironia.reservation.model.JwtPrebookingPayload
import com.prironia.reservation.model.Prebooking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException

internal object PrebookingJwtConverter {

    fun convert(jwtToken: String?): Prebooking? {
        var prebooking: Prebooking? = null

        if (jwtToken != null) {
            try {
                val jwtPrebookingPayload = jwtPrebookingPayloadAdapter()
                // Splits on a literal dot; trailing empty pieces are dropped, so "a.b." yields [a,
                // b].
                val payloadBase64 = jwtToken.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                // Throws IllegalStateException, which the catch below does not handle.
                check(payloadBase64.size > 1) { "Corrupted JWT: empty payload" }
                // Index 1 is the payload segment; invalid base64 throws IllegalArgumentException,
                // also not caught.
                val decodedBytes = Base64.decode(payloadBase64[1], Base64.URL_SAFE)
                val payloadString = String(decodedBytes, Charsets.UTF_8)
                // A null parse result goes to error(), an IllegalStateException that propagates.
                jwtPrebookingPayload.fromJson(payloadString)
                    ?.let {
                        prebooking = Prebooking(
                            JWT = jwtToken,
                            paymentProfileId = it.paymentProfileId
                        )
                    }
                    ?: error("Could not deserialize jwt")
            } catch (e: JsonDataException) {
                // noop
            }
        }

        return prebooking
    }

    private fun jwtPrebookingPayloadAdapter(): JsonAdapter<JwtPrebookingPayload> =
        getMoshi().value.adapter(JwtPrebookingPayload::class.java)
}
