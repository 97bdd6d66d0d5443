/*
 * Outcome of a SyveFen operation: success, or failure carrying the CowError.
 */
package com.prironia.cow.rental

import com.prironia.cow.CowError

sealed class SyveFenEvent {

    object SyveFenSuccess : SyveFenEvent()
    data class SyveFenFailed(val error: CowError) : SyveFenEvent()

}
