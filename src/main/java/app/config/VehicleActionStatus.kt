package app.config

import android.annotation.SuppressLint
import cow.communication.events.fromServer.ActionToExecute
import cow.communication.events.fromServer.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import trip.garrario.bmw.integrity.MockedIntegrityCheckResult

/**
 * Interface for providing the current state and status of a vehicle action execution.
 */
@SuppressLint("MissingDoc")
interface VehicleActionStatus {

    /**
     * Returns the current retry count for the action.
     *
     * @return The retry count, or null if not available.
     */
    val retryCount: Int?

    /**
     * Returns the result of the vehicle action execution.
     *
     * @return The action result, or null if not available.
     */
    val actionResult: VehicleActionResult?

    /**
     * Returns the result of the integrity check for the vehicle.
     *
     * @return The integrity check result.
     */
    val integrityResult: MockedIntegrityCheckResult

    /**
     * Returns the set of actions that are pending execution for the vehicle.
     *
     * @return A set of pending [ActionToExecute] items.
     */
    val pendingActions: Set<ActionToExecute>

    /**
     * Returns whether the vehicle action is currently active.
     *
     * @return True if active, false otherwise.
     */
    val isActive: Boolean

    /**
     * Returns a label describing the current status or action state.
     *
     * @return The label string, or null if not available.
     */
    val label: String?

    /**
     * Returns the communication channel used for vehicle action execution.
     *
     * @return The [CommunicationChannel] in use, or null if not available.
     */
    val channel: CommunicationChannel?

}
