/*
 * Batches events of any subtype into one upload body under events.
 */
package analytics.bat

import androidx.annotation.Keep

@Keep
data class BatmanDtoWrapper(
    val events: List<BatmanDto>
)
