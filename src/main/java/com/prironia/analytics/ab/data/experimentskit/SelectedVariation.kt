package com.prironia.analytics.ab.data.experimentskit

import androidx.annotation.Keep

/**
 * - [experimentVersion] is only visible inside the module
 * - [trackingEntry] is optional
 */
@Keep
data class SelectedVariation(
    val key: String,
    internal val experimentVersion: Int,
    val trackingEntry: TrackingEntry?
)
