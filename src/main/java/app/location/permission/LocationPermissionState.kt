/*
 * Location permission states: Idle, or a Requested subtype that is either RationaleNeeded or
 * Granted.
 */
package app.location.permission

sealed class LocationPermissionState {
    object Idle : LocationPermissionState()
    sealed class Requested : LocationPermissionState() {
        object RationaleNeeded : Requested()
        object Granted : Requested()
    }
}
