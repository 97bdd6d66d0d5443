/*
 * Describes one experiment: its status, weighted variations, an optional forced variation key, and
 * a tracking key for each status.
 */
package com.prironia.analytics.ab.data

import androidx.annotation.Keep

@Keep
data class Experiment(
    val key: String,
    val status: Status,
    val variations: List<Variation>,
    val version: Int = 0,
    val forcedVariation: String?,
    val attributes: Attributes
) {
    @Keep
    enum class Status {
        AA,
        AB
    }

    /**
     * A status with no entry in trackingKeys has no tracking key.
     */
    @Keep
    data class Attributes(
        val trackingKeys: Map<Status, String>
    )
}
