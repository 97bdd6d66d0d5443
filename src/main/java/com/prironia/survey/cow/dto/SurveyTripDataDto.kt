/*
 * Trip and vehicle details stored for surveys; hardwareVersion falls back to HW3 when not
 * supplied.
 */
package com.prironia.survey.cow.dto

import androidx.annotation.Keep
import com.prironia.model.Vehicle.HardwareVersion

@Keep
data class SurveyTripDataDto(
        val vin: String,
        val locationId: Long,
        val buildSeriesString: String,
        val fuelType: String,
        val hardwareVersion: HardwareVersion = HardwareVersion.HW3
)
