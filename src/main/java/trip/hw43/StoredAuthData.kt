/*
 * JSON shape of one authorization record, encrypted on disk.
 */
package trip.hw43

import androidx.annotation.Keep

@Keep
internal data class StoredAuthData(
    val sessionKey: String,
    val validFrom: Long,
    val validUntil: Long,
    val token: String
)
