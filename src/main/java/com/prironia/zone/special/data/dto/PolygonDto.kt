/*
 * One polygon record that joins its geometry with the Options holding its message and exclusion
 * flag.
 */
package com.prironia.zone.special.data.dto

import androidx.annotation.Keep

@Keep
data class PolygonDto(
    val _id: String?,
    val geometry: CoordDto,
    val options: Options
)
