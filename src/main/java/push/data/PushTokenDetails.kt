/*
 * Pairs a push token string with an Int generatedVersion value.
 */
package push.data

import androidx.annotation.Keep

@Keep
data class PushTokenDetails(
    val token: String,
    val generatedVersion: Int
)
