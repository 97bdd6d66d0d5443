/*
 * Two regions that Moshi reads and writes as "na" and "eu".
 */
package location

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class Region {
    @Json(name="na")
    NA,

    @Json(name="eu")
    EU,
}
