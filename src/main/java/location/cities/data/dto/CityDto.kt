/*
 * Holds one city's settings as an immutable value. Only activeVehicleFilters,
 * reservationCancelReasons and rewards may be null; every other field is required.
 */
package location.cities.data.dto

import androidx.annotation.Keep
import location.Region
import org.threeten.bp.ZoneId

@Keep
data class CityDto(
    val locationId: Long,
    val locationName: String,
    val isoCountry: String,
    val vserverMqttUri: String,
    val mapSection: MapSectionDto,
    val legalEntityId: Int,
    val defaultLocationAlias: String,
    val locationAliases: List<String>,
    val activeVehicleFilters: CityAttrsDto?,
    val reservationCancelReasons: List<String>?,
    val region: Region,
    val customerChargingAllowed: Boolean,
    val currency: String,
    val rssi: Int,
    val rewards: ReenergizeThresholdsDto?,
    val timeZone: ZoneId,
    val bleCommunicationSupportedForHW43Vehicles: Boolean
)
