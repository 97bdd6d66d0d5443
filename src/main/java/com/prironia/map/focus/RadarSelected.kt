/*
 * Holds a Radar with hasPanel true; equality and hashCode come from radar.
 */
package com.prironia.map.focus

import androidx.annotation.Keep

import com.prironia.radar.Radar

@Keep
data class RadarSelected(val radar: Radar) : FocusChange(true)
