/*
 * Token with its expiry time; isExpired compares against the current time on every read.
 */
package com.prironia.authentication.data

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class AuthToken(val token: String, val expiration: ZonedDateTime) {

    val isExpired: Boolean
        get() = ZonedDateTime.now().isAfter(expiration)
}
