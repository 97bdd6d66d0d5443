/*
 * Integer priority levels for vehicle sizes, plus a fixed offset for highlighted entries.
 */
package vehicle

import androidx.annotation.Keep

@Keep
object Priority {

    const val LARGE_VEHICLES = 200
    const val MEDIUM_VEHICLES = 100
    const val SMALL_VEHICLES = 0

    private const val HIGHLIGHT_FACTOR = 300

    /**
     * Adds 300, so a highlighted SMALL_VEHICLES value (300) is above an unhighlighted
     * LARGE_VEHICLES value (200).
     */
    fun highlighted(priority: Int): Int {
        return priority + HIGHLIGHT_FACTOR
    }
}
