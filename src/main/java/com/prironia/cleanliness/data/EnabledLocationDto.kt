/*
 * Holds one enabled location's numeric id and its alias string.
 */
package com.prironia.cleanliness.data

internal data class EnabledLocationDto(
    val locationId: Int,
    val locationAlias: String
)
