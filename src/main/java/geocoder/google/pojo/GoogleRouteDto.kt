/*
 * Describes one route as parsed with Moshi. Legs hold distance and duration objects read from the
 * distance and duration JSON keys, and overview_polyline maps to a points string.
 */
package geocoder.google.pojo

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GoogleRouteDto(
  val legs: List<Leg>,
  @Json(name = "overview_polyline")
  @JvmField
  val overviewPolyline: Polyline
) {

  @Keep
  data class Leg(
    @Json(name = "distance")
    val distanceMeters: Distance,
    @Json(name = "duration")
    val durationSeconds: Duration
  ) {

    @Keep
    data class Distance(val value: Int = 0)

    @Keep
    data class Duration(val value: Int = 0)
  }

  @Keep
  data class Polyline(
    val points: String
  )
}
