/*
 * Describes one rented-package event for Kibana, and the @Json names set the dotted keys it is
 * serialized under.
 */
package com.prironia.kibana.data

import android.os.Build
import com.squareup.moshi.Json
import java.util.UUID

/**
 * Default values are evaluated each time an instance is built, so every instance without an
 * explicit sessionIdentifier gets a new random UUID; device and platform version come from Build.
 */
data class KibanaLogsDto(

    @Json(name = "app.event") val appEvent: String = "app.package.rented",
    @Json(name = "app.meta.app_version") val appVersion: String = "4.60.2",
    @Json(name = "app.meta.device") val deviceName: String = Build.MODEL,
    @Json(name = "app.meta.platform.value") val platform: String = "android",
    @Json(name = "app.meta.platform.version") val platformVersion: String = Build.VERSION.SDK_INT.toString(),
    @Json(name = "app.meta.session_identifier") val sessionIdentifier: String = UUID.randomUUID().toString(),
    @Json(name = "app.package.duration") val packageDuration: Int?,
    @Json(name = "app.package.name") val packageName: String,
    @Json(name = "app.package.source") val packageSource: String,
    @Json(name = "app.package.token") val packageToken: String?,
    @Json(name = "app.package.usage_correlation_id") val usageCorrelationId: String?,
    @Json(name = "app.package.vin") val packageVin: String

)
