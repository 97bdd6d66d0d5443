/*
 * Moshi maps each field to a capitalised JSON key; only message, language and rentalUUID may be
 * null.
 */
package survey.data.dto

import com.squareup.moshi.Json

data class FeedbackDataDto(
        @Json(name = "Message") val message: String?,
        @Json(name = "Rating") val rating: String,
        @Json(name = "FuelType") val fuelType: String,
        @Json(name = "Language") val language: String?,
        @Json(name = "RentalUUID") val rentalUUID: String?
)
