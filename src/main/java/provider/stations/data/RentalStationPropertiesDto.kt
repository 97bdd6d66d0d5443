/*
 * Carries a station's descriptive fields, and every optional field defaults to null. Moshi reads
 * companyId from the JSON name company_id.
 */
package provider.stations.data

import com.squareup.moshi.Json

data class RentalStationPropertiesDto(
    val name: String,
    val location: String? = null,
    val address: String? = null,
    val details: String? = null,
    val minimumBookingIntervalInMinutes: Int? = null,
    @Json(name = "company_id")
    val companyId: Long? = null,
)
