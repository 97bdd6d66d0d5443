/*
 * Connection state that carries a throttle interval in milliseconds, compared by value as a data
 * class.
 */
package app.connection.state

data class AwaitingScanThrottleLifted(val throttleIntervalMs: Long) : ConnectionState
