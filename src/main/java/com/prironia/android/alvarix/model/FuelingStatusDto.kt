/*
 * Holds a fueling transaction's provider, transaction, pump and station identifiers; @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.prironia.android.alvarix.model

import androidx.annotation.Keep

@Keep
internal data class FuelingStatusDto(
    val provider: String,
    val mppTransactionId: String,
    val pumpId: String,
    val stationId: String
)
