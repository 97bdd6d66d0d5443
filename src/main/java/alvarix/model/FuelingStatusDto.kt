/*
 * Transfer object naming a fueling transaction's provider, transaction id, pump and station.
 */
package alvarix.model

import androidx.annotation.Keep

@Keep
data class FuelingStatusDto(
    val provider: String,
    val mppTransactionId: String,
    val pumpId: String,
    val stationId: String
)
