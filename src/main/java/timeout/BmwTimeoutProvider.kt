package timeout

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Singleton

/**
 * The times, in milliseconds, that the BMW SDK is given to carry out the actions of a command: the
 * start rental's actions and, during a rental, the engine unlock.
 */
@Singleton
class BmwTimeoutProvider {
    val timeout = AtomicInteger(TimeUnit.SECONDS.toMillis(30).toInt())
    private val garraRioActionTimeout = AtomicInteger(TimeUnit.SECONDS.toMillis(30).toInt())

    /** The time given to the start rental's actions. */
    fun executionTimeout(): AtomicInteger = garraRioActionTimeout

    /**
     * Takes the timeouts that a permission token event carries; a missing one keeps the current
     * value. Of them, the start rental and in-rental action timeouts are read here; the permission
     * and connection timeouts are the BMW SDK wrapper's, not in the build.
     */
    fun applyTimeouts(
        processPermissionTimeout: Int?,
        bleConnectionTimeout: Int?,
        revokePermissionTimeout: Int?,
        issueActionTimeout: Int?,
        issueInRentalActionTimeout: Int?,
    ) {
        issueActionTimeout?.let(garraRioActionTimeout::set)
        issueInRentalActionTimeout?.let(timeout::set)
    }
}
