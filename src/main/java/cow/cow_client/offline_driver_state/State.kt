package cow.cow_client.offline_driver_state

import androidx.annotation.Keep

/**
 * State of the driver kept for offline use.
 */
@Keep
enum class State {
    IDLE,
    DRIVING,
    STOPOVER,
    /**
     * NONE is a separate constant from IDLE, DRIVING and STOPOVER.
     */
    NONE;
}
