package timeout

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Singleton

/**
 * The times, in milliseconds, that the BMW SDK is given: to process and revoke the permission, to
 * connect to the vehicle, and to carry out the actions of a command (the start rental's actions
 * and, during a rental, the engine unlock).
 */
@Singleton
class BmwTimeoutProvider {
    val timeout = AtomicInteger(TimeUnit.SECONDS.toMillis(30).toInt())
    private val garraRioActionTimeout = AtomicInteger(TimeUnit.SECONDS.toMillis(30).toInt())
    private val processPermissionTimeout = AtomicInteger(TimeUnit.SECONDS.toMillis(30).toInt())
    private val connectionTimeout = AtomicInteger(TimeUnit.SECONDS.toMillis(30).toInt())
    private val revokePermissionTimeout = AtomicInteger(TimeUnit.SECONDS.toMillis(30).toInt())

    /** The time given to the start rental's actions. */
    fun executionTimeout(): AtomicInteger = garraRioActionTimeout

    /** The time given to the SDK to process a permission token. */
    fun processPermissionTimeout(): AtomicInteger = processPermissionTimeout

    /** The time given to the BLE connection to the vehicle. */
    fun connectionTimeoutMillis(): AtomicInteger = connectionTimeout

    /** The time given to the SDK to revoke the permission. */
    fun revokePermissionTimeout(): AtomicInteger = revokePermissionTimeout

    /**
     * Takes the timeouts that a permission token event carries; a missing one keeps the current
     * value.
     */
    fun applyTimeouts(
        processPermissionTimeout: Int?,
        bleConnectionTimeout: Int?,
        revokePermissionTimeout: Int?,
        issueActionTimeout: Int?,
        issueInRentalActionTimeout: Int?,
    ) {
        processPermissionTimeout?.let(this.processPermissionTimeout::set)
        bleConnectionTimeout?.let(connectionTimeout::set)
        revokePermissionTimeout?.let(this.revokePermissionTimeout::set)
        issueActionTimeout?.let(garraRioActionTimeout::set)
        issueInRentalActionTimeout?.let(timeout::set)
    }
}
