/*
 * Declares the Throwable raised when BMW SDK permission can't be provided.
 */
package com.prironia.trip.garrario.bmw

class NoAvailableBmwPermissionException : Throwable("Couldn't provide BMW SDK permission")
