/*
 * Plain data holder for a build series name, a minimum age and an image URL.
 */
package com.prironia.location.cities.data.dto

data class BuildSeriesInfoDto(val name: String, val minAge: Int, val imageUrl: String)
