package map.marker.model

import com.google.android.gms.maps.model.MarkerOptions

/**
 * Holds both the items which have to be removed from the map and the items which have to be added to
 * the map, the latter together with their marker options.
 */
public data class MarkerUpdate<T>(
    val toAdd: Map<T, MarkerOptions>,
    val toRemove: Set<T>
) {

    /**
     * Reports only the sizes of both collections, never their items, so logging an update stays
     * short.
     */
    override fun toString(): String = "MarkerUpdate. toAdd: ${toAdd.size}, toRemove: ${toRemove.size}"

    /**
     * False only when both collections are empty; an update with nothing to add or remove can be
     * skipped.
     */
    val isNotEmpty: Boolean
        get() = toAdd.isNotEmpty() || toRemove.isNotEmpty()
}
