/*
 * One outage notice tied to a location; outage is false unless given.
 */
package communication.api.outage.dto

import androidx.annotation.Keep

@Keep
data class OutageMessageDto(
    val _id: String,
    val city: OutageLocationDto,
    val title: String,
    val message: String,
    val outage: Boolean = false
)
