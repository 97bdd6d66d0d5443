package trip.bmw

import androidx.annotation.Keep

@Keep
/**
 * This enum represents all reasons of how/why we requested BMW SDK to clean itself up.
 * */
enum class SdkCleanupReason {
    DRIVER_NOT_IN_TRIP,
    DRIVER_LOGGED_OUT,
    NON_HW42_RENTAL,
    START_RENTAL_FAILED,
    END_RENTAL,
}
