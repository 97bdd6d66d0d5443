/*
 * Immutable record tying a String key to two Int resource identifiers.
 */
package reservation.data

import androidx.annotation.Keep

@Keep
data class ErrorMessageMapping(
    val resId: Int,
    val unparameterizedResId: Int,
    val key: String
)
