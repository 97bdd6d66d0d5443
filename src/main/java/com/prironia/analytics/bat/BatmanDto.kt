/*
 * Holds one analytics event: device and session ids, an Int timestamp, optional location id and
 * coordinates, string attributes, a name and the platform.
 */
package com.prironia.analytics.bat

import androidx.annotation.Keep

import sysalio.velbetia.sdk.attributes.AttributesBuilder

import com.prironia.maps.model.LatLng

@Keep
data class BatmanDto(
        val deviceId: String,
        val sessionId: String,
        val timestamp: Int,
        val locationId: Int?,
        val attributes: Map<String, String> = AttributesBuilder().build(),
        val coordinates: LatLng?,
        val platform: String = "ANDROID",
        val name: String,
)
