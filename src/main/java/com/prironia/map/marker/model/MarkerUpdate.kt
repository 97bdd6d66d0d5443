package com.prironia.map.marker.model

import com.prironia.maps.model.Marker
import com.prironia.maps.model.MarkerOptions

/**
 * Contains markers which were removed and added when the map was updated on screen.
 */
data class MarkerUpdate<T>(val toAdd: Map<T, MarkerOptions>, val toRemove: Map<T, Marker>) {
    /**
     * True when at least one marker is to be added or removed; an update with both maps empty is a
     * no-op.
     */
    fun isNotEmpty() = !(toAdd.isEmpty() && toRemove.isEmpty())
    override fun toString() = "MarkerUpdate. toAdd: ${toAdd.size}, toRemove: ${toRemove.size}"
}
