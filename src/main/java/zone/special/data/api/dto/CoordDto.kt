/*
 * Holds polygon coordinates nested as rings, then points, then number pairs, with a readable
 * toString.
 */
package zone.special.data.api.dto

import androidx.annotation.Keep

@Keep
data class CoordDto(
    val coordinates: List<List<List<Double>>>
) {
    override fun toString(): String = "CoordDto{coordinates=$coordinates}"
}
