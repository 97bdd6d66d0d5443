/*
 * Pairs a token string with a driver UUID string as one immutable value, kept intact by @Keep.
 */
package cow.cow_listener

import androidx.annotation.Keep

@Keep
internal data class TokenAndDriverUuid(
        val token: String,
        val driverUuid: String
)
