/*
 * Holds a push token, its topic set and a pending-deletion flag.
 */
package push.registration.data

import androidx.annotation.Keep

@Keep
data class Registration(
    val token: String,
    val topics: Set<String>,
    val markedAsDeleted: Boolean = false,
)
