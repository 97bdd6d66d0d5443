/*
 * Controls GPS. enable and disableAsync report completion through a callback, while disable does
 * not.
 */
package app.location.source

interface GpsController {

    fun enable(onSuccess: (() -> Unit))

    fun disable()

    fun disableAsync(onSuccess: (() -> Unit))

    fun isEnabled(): Boolean
}
