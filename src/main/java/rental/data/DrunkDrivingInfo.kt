/*
 * Parcelable bundle of the data for a drunk-driving check, passable between Android components.
 */
package rental.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrunkDrivingInfo(
        val url: String,
        val userUuid: String,
        val vin: String,
        val locationId: Long,
        val appVersion: String,
        val drunkDrivingRequestReason: DrunkDrivingRequestReason
): Parcelable
