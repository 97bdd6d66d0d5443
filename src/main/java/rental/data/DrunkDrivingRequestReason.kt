package rental.data

/**
 * Tells the detection flow whether it was started for a rental or a reservation.
 */
enum class DrunkDrivingRequestReason{
    /**
     * Drunk Driving detection process started for a rental.
     */
    RENTAL,
    /**
     * Drunk Driving detection process started for a reservation.
     */
    RESERVATION
}
