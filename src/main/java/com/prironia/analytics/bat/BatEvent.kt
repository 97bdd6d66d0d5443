/*
 * A single tracked event with its name, string attributes and its timestamp in seconds.
 */
package com.prironia.analytics.bat

import androidx.annotation.Keep

@Keep
data class BatEvent(
    val eventName: String,
    val attributes: Map<String, String> = emptyMap(),
    val currentTimestamp: Int
)
