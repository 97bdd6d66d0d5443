/*
 * Holds the vehicle and location details tied to a survey trip, annotated to survive code
 * shrinking.
 */
package com.prironia.survey.data.dto

import androidx.annotation.Keep
import com.prironia.vehicle.HardwareVersion

@Keep
data class SurveyTripDataDto(val vin: String,
                             val locationId: Long,
                             val buildSeriesString: String,
                             val fuelType: String,
                             val hardwareVersion: HardwareVersion = HardwareVersion.HW3)
