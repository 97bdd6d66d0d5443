/*
 * Holds user feedback for Moshi JSON, mapping each property to a capitalized key.
 */
package com.prironia.survey.data.dto

import com.squareup.moshi.Json
import java.util.Locale

data class FeedbackDataDto(@Json(name = "Message") val message: String?,
                           @Json(name = "Rating") val rating: String,
                           @Json(name = "FuelType") val fuelType: String,
                           @Json(name = "Language") val language: String? = Locale.getDefault().language)
