/*
 * JSON record for one token, kept by @Keep through shrinking.
 */
package com.prironia.trip.hw43

import androidx.annotation.Keep

@Keep
internal data class StoredAuthData(
    val sessionKey: String,
    val validFrom: Long,
    val validUntil: Long,
    val token: String
)
