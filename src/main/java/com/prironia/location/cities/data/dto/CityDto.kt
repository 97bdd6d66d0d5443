/*
 * Carries one city's configuration as an immutable value, nesting a MapSectionDto for the map
 * center and an optional ReenergizeThresholdsDto for rewards, with equality and copy supplied by
 * the data class.
 */
package com.prironia.location.cities.data.dto

import androidx.annotation.Keep
import org.threeten.bp.ZoneId

/**
 * activeVehicleFilters, reservationCancelReasons and rewards are nullable, so they may be absent;
 * every other field must be non-null.
 */
@Keep
data class CityDto(val locationId: Long,
                   val locationName: String,
                   val isoCountry: String,
                   val vserverMqttUri: String,
                   val mapSection: MapSectionDto,
                   val legalEntityId: Int,
                   val defaultLocationAlias: String,
                   val locationAliases: List<String>,
                   val activeVehicleFilters: CityAttrsDto?,
                   val reservationCancelReasons: List<String>?,
                   val customerChargingAllowed: Boolean,
                   val currency: String,
                   val rssi: Int,
                   val rewards: ReenergizeThresholdsDto?,
                   val timeZone: ZoneId,
                   val bleCommunicationSupportedForHW43Vehicles: Boolean)
