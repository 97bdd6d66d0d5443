/*
 * Response wrapper whose polys list may be null, and convert then returns null.
 */
package com.prironia.zone.special.data.dto

import androidx.annotation.Keep

@Keep
data class SpecialZoneResponse(val firstMessage: String?, val polys: List<PolygonDto>?)
