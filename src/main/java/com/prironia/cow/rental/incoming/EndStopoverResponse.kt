/*
 * Result of ending a stopover: a success singleton, or a failure holding a list of ErrorDto.
 */
package com.prironia.cow.rental.incoming

import com.prironia.android.alvarix.error.ErrorDto

sealed class EndStopoverResponse {
    data class EndStopoverFailure(val errors: List<ErrorDto>) : EndStopoverResponse()
    object EndStopoverSuccess : EndStopoverResponse()
}
