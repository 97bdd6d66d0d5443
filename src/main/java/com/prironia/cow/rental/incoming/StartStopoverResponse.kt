/*
 * Result of starting a stopover, shaped like the end-stopover one: a success singleton, or a
 * failure with an ErrorDto list.
 */
package com.prironia.cow.rental.incoming

import com.prironia.android.alvarix.error.ErrorDto

sealed class StartStopoverResponse {
    data class StartStopoverFailure(val errors: List<ErrorDto>) : StartStopoverResponse()
    object StartStopoverSuccess : StartStopoverResponse()
}
