/*
 * Pairs a registration URL with a free flag; @Keep shields it from shrinking.
 */
package com.prironia.map.panel.data

import androidx.annotation.Keep

@Keep
data class DriveNowRegistrationDto(val url: String, val isFree: Boolean)
