/*
 * Holds one key and value pair, which SelectedVariation may carry as trackingEntry.
 */
package com.prironia.analytics.ab.data.experimentskit

import androidx.annotation.Keep

@Keep
data class TrackingEntry(
    val key: String,
    val value: String
)
