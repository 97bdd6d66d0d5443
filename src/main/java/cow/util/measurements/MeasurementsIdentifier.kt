package cow.util.measurements

/**
 * The COW round trips whose duration is measured, from request to answer.
 */
enum class MeasurementsIdentifier {
    START_RENTAL,
    END_RENTAL,
    END_RENTAL_OFFLINE
}
