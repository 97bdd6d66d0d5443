/*
 * Wraps a feedback entry with trip, vehicle and app details into one survey request body.
 */
package com.prironia.survey.api.dto

import androidx.annotation.Keep

@Keep
data class SyveFenSurveyRequestDto(
    val data: FeedbackDataDto,
    val locationName: String,
    val vehicleModel: String,
    val vin: String,
    val hwType: String,
    val appVersion: String = "4.5.3",
    val platform: String = PLATFORM
)
