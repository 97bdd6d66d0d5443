/*
 * The outcome of a ShowLvc call: a failure carrying its error list, or success.
 */
package com.prironia.cow.rental.incoming

import com.prironia.android.alvarix.error.ErrorDto

sealed class ShowLvcResponse {

    data class ShowLvcFailure(
        val errors: List<ErrorDto>,
    ) : ShowLvcResponse()

    object ShowLvcSuccess : ShowLvcResponse()
}
