/*
 * Kept data class holding an event name, string attributes and an integer timestamp.
 */
package analytics.bat

import androidx.annotation.Keep

@Keep
data class BatEvent(
    val eventName: String,
    val attributes: Map<String, String> = emptyMap(),
    val currentTimestamp: Int,
)
