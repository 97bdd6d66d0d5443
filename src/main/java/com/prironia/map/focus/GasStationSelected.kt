/*
 * Holds a GasStation with hasPanel true; equality follows the station value.
 */
package com.prironia.map.focus

import androidx.annotation.Keep

import com.prironia.model.GasStation

@Keep
data class GasStationSelected(val gasStation: GasStation) : FocusChange(true)
