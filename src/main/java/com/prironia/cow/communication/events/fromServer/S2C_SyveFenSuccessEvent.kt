/*
 * Reports a successful SyveFen request and carries its result.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.vehicle.SyveFenSuccessResult
import com.prironia.cow.communication.events.ServerEvent

/**
 * Equality compares the raw nullable field, so an event built with null is not equal to one built
 * with UNDEFINED, although both getters return UNDEFINED.
 */
data class S2C_SyveFenSuccessEvent(

    private val syveFenSuccessResult: SyveFenSuccessResult?

) : ServerEvent() {

    /**
     * A null result reads as SyveFenSuccessResult.UNDEFINED instead of null.
     */
    fun getSyveFenSuccessResult(): SyveFenSuccessResult = syveFenSuccessResult ?: SyveFenSuccessResult.UNDEFINED
}
