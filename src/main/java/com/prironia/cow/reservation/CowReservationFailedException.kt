/*
 * Exception for a failed reservation of a VIN, with an optional CowError.
 */
package com.prironia.cow.reservation

import com.prironia.cow.CowError

data class CowReservationFailedException(
    val vin: String,
    val error: CowError? = null
) : Exception()
