/*
 * Holds fixed retry limits read by shouldRetry, and both allow a retry while the attempt number is
 * at most one.
 */
package trip.garrario.bmw.executors

import javax.inject.Singleton

@Singleton
class RetryPolicies {
    private companion object {
        private const val BLE_RETRY_ATTEMPT_LIMIT = 1
        private const val TIME_NOT_IN_SYNC_RETRY_ATTEMPT_LIMIT = 1
    }

    val bleRetryLimit = BLE_RETRY_ATTEMPT_LIMIT
    val timeNotInSyncRetryLimit =
        TIME_NOT_IN_SYNC_RETRY_ATTEMPT_LIMIT
}
