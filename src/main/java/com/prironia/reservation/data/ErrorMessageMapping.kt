/*
 * Immutable record linking a string key to two Int resource ids.
 */
package com.prironia.reservation.data

import androidx.annotation.Keep

@Keep
data class ErrorMessageMapping(
    val resId: Int,
    val unparameterizedResId: Int,
    val key: String
)
