/*
 * Builds the survey request body from feedback plus vehicle, location and client details.
 */
package com.prironia.survey.data.dto

import androidx.annotation.Keep

/**
 * Requests built without a platform report this constant.
 */
private const val PLATFORM = "android"

@Keep
data class SyveFenSurveyRequestDto(
    val data: FeedbackDataDto,
    val locationName: String,
    val vehicleModel: String,
    val vin: String,
    val hwType: String,
    val appVersion: String = "4.60.2",
    val platform: String = PLATFORM
)
