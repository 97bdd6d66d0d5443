/*
 * Server event holding a cancel-booking result of SUCCESS or FAILED, or null.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent

data class S2C_CancelBookingResponseEvent(val cancelBookingResult: ReturnCode?) : ServerEvent() {

    enum class ReturnCode {
        SUCCESS,
        FAILED
    }
}
