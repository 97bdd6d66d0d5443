/*
 * Per-polygon settings for the converter; Moshi reads the JSON key is_excluded into isExcluded.
 */
package com.prironia.zone.special.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Options(val message: String?, @Json(name = "is_excluded") val isExcluded: Boolean)
