package timeout

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Singleton

/**
 * The time, in milliseconds, that the BMW SDK is given to carry out the actions of a command during
 * a rental (the engine unlock).
 */
@Singleton
class BmwTimeoutProvider {
    val timeout = AtomicInteger(TimeUnit.SECONDS.toMillis(30).toInt())

    /**
     * Takes the timeouts that a permission token event carries; a missing one keeps the current
     * value. Of them, the in-rental action timeout is read here; the permission, connection and
     * start rental action timeouts are the BMW SDK wrapper's and the start flow's, not in the build.
     */
    fun applyTimeouts(
        processPermissionTimeout: Int?,
        bleConnectionTimeout: Int?,
        revokePermissionTimeout: Int?,
        issueActionTimeout: Int?,
        issueInRentalActionTimeout: Int?,
    ) {
        issueInRentalActionTimeout?.let(timeout::set)
    }
}
