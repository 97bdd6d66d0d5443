/*
 * Wraps a list of Location entries, and @Keep stops code shrinking from stripping or renaming it.
 */
package com.prironia.location.cities

import androidx.annotation.Keep

import com.prironia.model.Location

@Keep
data class Cities(
    val cities: List<Location>
)
