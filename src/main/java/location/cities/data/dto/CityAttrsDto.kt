/*
 * City attributes where every list is nullable, so a list may be absent when parsed.
 */
package location.cities.data.dto

import androidx.annotation.Keep

@Keep
data class CityAttrsDto(
    val bikeRack: List<Boolean>?,
    val childSeat: List<Boolean>?,
    val engineType: List<String>?,
    val hardwareVersion: List<String>?,
    val buildSeriesInfo: List<BuildSeriesInfoDto>?,
)
