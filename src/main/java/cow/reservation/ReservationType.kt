/*
 * Lists the three kinds of reservation; @Keep preserves it under code shrinking.
 */
package cow.reservation

import androidx.annotation.Keep

@Keep enum class ReservationType {
    SPONTANEOUS,
    PREBOOKED,
    STATION_BASED
}
