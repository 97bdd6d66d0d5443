/*
 * Keeps a running click count. takeCount returns the current value and resets it, so three
 * increments followed by takeCount return 3 and leave 0.
 */
package analytics.vehiclesClicked

import javax.inject.Singleton

@Singleton
class VehiclesClickedCounter {
    private var count: Int = 0

    fun takeCount(): Int {
        val result = count
        reset()
        return result
    }

    fun increment() {
        count += 1
    }

    fun reset() {
        count = 0
    }
}
