/*
 * Location name and numeric id, used as an outage message's city.
 */
package communication.api.outage.dto

import androidx.annotation.Keep

@Keep
data class OutageLocationDto(val locationName: String, val locationId: Int)
