package trip.garrario.bmw.velbetia

import de.sysalio.odm.techonlysdk.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.StartNavigationAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager
import de.sysalio.odm.techonlysdk.components.vehicle.Actions
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionProgress
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResultBehavior
import de.sysalio.odm.techonlysdk.error.VelbeTiaException

/**
 * Issues the given actions on the vehicle over the given channel and reports progress, results and errors
 * through the supplied callbacks.
 */
fun Vehicle.issueVehicleActions(
        actions: List<VehicleAction>,
        communicationChannel: CommunicationChannel,
        timeout: Long,
        progressListener: (VehicleActionProgress) -> Unit,
        onComplete: (Map<VehicleAction, VehicleActionResult>) -> Unit,
        onError: (VelbeTiaException) -> Unit
) {
    // The result behavior depends on the whole batch, so a single non-navigation action changes
    // how the entire batch completes.
    issueActions(
            Actions.builder(actions)
                    .channel(communicationChannel)
                    .timeout(timeout)
                    .resultBehavior(resultBehaviorFor(actions))
                    .build(),
            { progress ->
                progressListener.invoke(progress)
            },
            object : CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> {
                // The result map is keyed by the same action instances that were passed in, so
                // callers can look up each outcome by its action.
                override fun onResult(result: Map<VehicleAction, VehicleActionResult>) {
                    onComplete.invoke(result)
                }

                override fun onError(error: VelbeTiaException) {
                    onError.invoke(error)
                }
            }
    )
}

/**
 * Passes the permission token to the security manager and reports the outcome through the supplied callbacks.
 */
fun VehicleSecurityManager.processPermission(
        permissionToken: String,
        timeout: Long,
        onSuccess: () -> Unit,
        onError: (VelbeTiaException) -> Unit
) {
    // The SDK reports success with a Void result that carries no data, so it is dropped and
    // onSuccess takes no arguments.
    processPermissionToken(permissionToken, timeout, object : CompletionListener<Void, VelbeTiaException> {
        override fun onResult(nothing: Void?) {
            onSuccess()
        }

        override fun onError(error: VelbeTiaException) {
            onError(error)
        }
    })
}

/**
 * Revokes the current permission and reports the outcome through the supplied callbacks.
 */
fun VehicleSecurityManager.revokePermission(
        timeout: Long,
        onSuccess: () -> Unit,
        onError: (VelbeTiaException) -> Unit
) {
    // The unqualified call resolves to the SDK member method, which takes precedence over this
    // extension, so it does not recurse.
    revokePermission(timeout, object : CompletionListener<Void, VelbeTiaException> {
        override fun onResult(nothing: Void?) {
            onSuccess()
        }

        override fun onError(error: VelbeTiaException) {
            onError(error)
        }
    })
}

// Batches made up only of navigation actions wait for the timeout; any other action cancels early.
private fun resultBehaviorFor(actions: List<VehicleAction>): VehicleActionResultBehavior {
    // An empty list also counts as navigation-only here, because all returns true on an empty
    // collection.
    return if (actions.all { it is StartNavigationAction }) {
        VehicleActionResultBehavior.WAIT_FOR_TIMEOUT
    } else {
        VehicleActionResultBehavior.CANCEL_EARLY
    }
}
