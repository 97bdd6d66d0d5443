/*
 * Batches BatmanDto events into one object under an events list.
 */
package com.prironia.analytics.bat

import androidx.annotation.Keep

@Keep
data class BatmanDtoWrapper(
        val events: List<BatmanDto>
)
