/*
 * The outcome of a GarraRio call: a failure carrying its error list, or success.
 */
package com.prironia.cow.rental.incoming

import com.prironia.android.alvarix.error.ErrorDto

sealed class GarraRioResponse {

    data class GarraRioFailure(
        val errors: List<ErrorDto>,
    ) : GarraRioResponse()

    object GarraRioSuccess : GarraRioResponse()
}
