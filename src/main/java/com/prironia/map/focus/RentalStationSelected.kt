/*
 * Holds a RentalStation with hasPanel true; equality follows the station value.
 */
package com.prironia.map.focus

import androidx.annotation.Keep

import com.prironia.provider.stations.data.RentalStation

@Keep
data class RentalStationSelected(val rentalStation: RentalStation) : FocusChange(true)
