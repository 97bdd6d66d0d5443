/*
 * Lists service regions, each serialized as lowercase "na" or "eu" by both Moshi and Gson.
 */
package com.prironia.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@Keep
enum class Region {
    @Json(name = "na")
    @SerializedName("na")
    NA,

    @Json(name = "eu")
    @SerializedName("eu")
    EU
}
