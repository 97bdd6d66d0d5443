/*
 * Kept wrapper for the list of general events persisted between batches.
 */
package analytics.bat

import androidx.annotation.Keep

@Keep
data class BatEvents(val eventList: List<BatmanDto>)
