/*
 * Top-level geocode response. Both results and status may be null, and status() exposes the status
 * through GoogleStatusWrapper.
 */
package com.prironia.geocoder.google.pojo

import androidx.annotation.Keep

import com.prironia.request.google.GoogleStatusWrapper
import com.prironia.request.google.Status

@Keep
data class GoogleGeocodingDtosWrapper(
  @JvmField val results: List<GoogleGeocodingDto>?,
  @JvmField val status: Status?
) : GoogleStatusWrapper {
  override fun status() = status
}
