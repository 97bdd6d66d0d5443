/*
 * Builds functions that read the zone list from LocationData or put a list back into it with copy,
 * which leaves its other fields as they were.
 */
package com.prironia.zone.homearea.data.repository

import com.prironia.provider.LocationData
import com.prironia.zone.Zone

fun getZonesFromLocationData(): (LocationData) -> List<Zone> {
    return { it.zones }
}

/**
 * The returned function holds on to this list and sets it as the zones of whatever LocationData it
 * is given.
 */
fun List<Zone>.addToLocationData(): (LocationData) -> LocationData {
    return { it.copy(zones = this) }
}
