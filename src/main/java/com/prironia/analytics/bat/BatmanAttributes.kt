/*
 * Moshi-serialized event attributes; each new instance defaults to the device locale's lowercased
 * language and push disabled.
 */
package com.prironia.analytics.bat

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.util.Locale

@Keep
data class BatmanAttributes (

    @Json(name = "DEVICE_LANGUAGE")
    val deviceLanguage: String = Locale.getDefault().language.toLowerCase(Locale.getDefault()),

    @Json(name = "PUSH_ENABLED")
    val pushEnabled: Boolean = false
)
