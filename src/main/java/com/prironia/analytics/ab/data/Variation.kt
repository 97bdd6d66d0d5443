/*
 * Pairs a variation's key with its probability, stored as a Float.
 */
package com.prironia.analytics.ab.data

import androidx.annotation.Keep

@Keep
data class Variation(
    val key: String,
    val probability: Float
)
