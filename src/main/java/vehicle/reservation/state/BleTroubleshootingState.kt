/*
 * Groups the blink state and the BLE restart state used for troubleshooting.
 */
package vehicle.reservation.state

import map.panel.ui.vehicle.reserved.domain.BlinkState
import rental.ble.restart.RestartState

data class BleTroubleshootingState(
    val blinkyState: BlinkState,
    val bleRestartState: RestartState
)
