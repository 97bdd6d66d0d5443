/*
 * Groups every Experiment into a single list held in one object.
 */
package com.prironia.analytics.ab.data

import androidx.annotation.Keep

@Keep
data class ExperimentsDto(
    val experiments: List<Experiment>
)
