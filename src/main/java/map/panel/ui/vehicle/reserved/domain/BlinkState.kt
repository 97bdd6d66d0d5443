/*
 * Lists the states a blink control can be in: ready, cooling down with a progress value,
 * unavailable, or failed with an optional cause.
 */
package map.panel.ui.vehicle.reserved.domain

sealed class BlinkState {
    object Ready : BlinkState()

    data class BlinkCooldownTime(val progress: Int) : BlinkState() {
        companion object
    }

    object Unavailable : BlinkState()

    data class Error(val throwable: Throwable?) : BlinkState()
}
