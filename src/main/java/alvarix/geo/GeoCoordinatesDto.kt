/*
 * A latitude and longitude pair that can be parceled between Android components.
 */
package alvarix.geo

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GeoCoordinatesDto(
    val latitude: Double,
    val longitude: Double
) : Parcelable
