/*
 * Holds a per-polygon message and exclusion flag, read from the JSON key is_excluded.
 */
package zone.special.data.api.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class Options(
    val message: String?,
    @Json(name = "is_excluded") val isExcluded: Boolean
)
