/*
 * Feedback payload that Gson writes under capitalised JSON keys; message and language may be null.
 */
package com.prironia.survey.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
class FeedbackDataDto(
    @SerializedName("Message") val message: String?,
    @SerializedName("Rating") val rating: String,
    @SerializedName("FuelType") val fuelType: String,
    @SerializedName("Language") val language: String? = Locale.getDefault().language
)
