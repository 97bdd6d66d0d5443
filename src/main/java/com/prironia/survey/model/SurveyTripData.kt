/*
 * Groups five string fields describing a survey trip, and EMPTY supplies one shared instance whose
 * fields are all empty strings.
 */
package com.prironia.survey.model

import androidx.annotation.Keep

@Keep
data class SurveyTripData(
        val vin: String,
        val locationName: String,
        val buildSeriesString: String,
        val fuelType: String,
        val hardwareVersion: String
) {
    companion object {
        val EMPTY = SurveyTripData("", "", "", "", "")
    }
}
