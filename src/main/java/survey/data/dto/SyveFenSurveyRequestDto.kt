/*
 * Wraps FeedbackDataDto with location, vehicle and app details to form one survey request.
 */
package survey.data.dto

import androidx.annotation.Keep

/**
 * Default for platform; callers may still pass another value.
 */
private const val PLATFORM = "android"

@Keep
data class SyveFenSurveyRequestDto(val data: FeedbackDataDto,
                                     val locationName: String,
                                     val vehicleModel: String,
                                     val vin: String,
                                     val hwType: String,
                                     val appVersion: String,
                                     val platform: String = PLATFORM)
