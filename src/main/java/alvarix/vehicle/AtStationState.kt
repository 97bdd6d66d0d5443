/*
 * Lists three states: at station, out of station, or not applicable.
 */
package alvarix.vehicle

import androidx.annotation.Keep

@Keep
enum class AtStationState {
    AT_STATION,
    OUT_OF_STATION,
    NOT_APPLICABLE,
}
