/*
 * Throwable signalling that no BMW SDK permission could be provided.
 */
package trip.garrario.bmw

class NoAvailableBmwPermissionException : Throwable(
    "Couldn't provide BMW SDK permission"
)
