/*
 * Holds trip details for a survey, made Parcelable by @Parcelize so it can travel in Android
 * Bundles; only rentalUUID is nullable.
 */
package survey.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import vehicle.HardwareVersion

@Keep
@Parcelize
data class SurveyTripDataDto(
        val vin: String,
        val locationName: String,
        val buildSeriesString: String,
        val fuelType: String,
        val hardwareVersion: HardwareVersion,
        val rentalUUID: String?
) : Parcelable
