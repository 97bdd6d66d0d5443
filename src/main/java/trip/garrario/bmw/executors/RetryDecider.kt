/*
 * Decides from the exception type and the attempt number whether a failed action call is retried.
 */
package trip.garrario.bmw.executors

import androidUtils.LogScope
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import de.sysalio.odm.techonlysdk.internal.exception.BLECallFailedException
import app.logging3.Logger2
import rental.data.CommandExecutionFailedExceptionBmw

internal fun Throwable.shouldRetry(
    retryAttemptNumber: Int,
    retryPoliciesProvider: RetryPolicies
): Boolean {
    var reason: String? = null
    val shouldRetry = when (this) {
        is BLECallFailedException -> {
            reason = "BLECallFailedException"
            // Attempts up to and including the limit are retried, so with a limit of 1, attempt 1
            // retries and attempt 2 does not.
            retryAttemptNumber <= retryPoliciesProvider.bleRetryLimit
        }
        is CommandExecutionFailedExceptionBmw -> {
            reason = "TIME_NOT_IN_SYNC"
            retryAttemptNumber <= retryPoliciesProvider.timeNotInSyncRetryLimit &&
                this.failedCommandsResultsMap.containsValue(VehicleActionResult.TIME_NOT_IN_SYNC)
        }
        else -> false
    }
    // The reason is logged for any BLE or command failure, even when the decision is not to retry.
    if (reason != null) {
        Logger2.trace(LogScope.BMW_SDK, "Retrying actions due to $reason")
    }
    return shouldRetry
}
