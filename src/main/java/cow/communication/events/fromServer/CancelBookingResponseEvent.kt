/*
 * Incoming event whose nullable result is either SUCCESS or FAILED.
 */
package cow.communication.events.fromServer

data class CancelBookingResponseEvent(val cancelBookingResult: ReturnCode?) : Incoming {
    enum class ReturnCode {
        SUCCESS,
        FAILED
    }
}
