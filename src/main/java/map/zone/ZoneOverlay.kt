/*
 * Draws zone polygons on a map and keeps them in sync with the current zone list. setZones and
 * setMap both call updatePolygons, which adds shapes for new included zones and removes shapes for
 * zones that were dropped. It then cuts excluded zones out as holes in the drawn shapes. Drawn
 * polygons are shown only while the overlay is both active and visible. clear removes the shapes
 * but keeps the zone list, so a later setMap redraws it.
 */
package map.zone

import android.content.Context

import androidUtils.LogScope

import androidx.core.content.ContextCompat

import app.map.MapController

import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

import scopes.Injectable

import feature.map.core.R

import geo.ZoneGeometry

import app.logging3.Logger2 as Logger

import zone.Type
import zone.Zone

/**
 * A ZoneOverlay is added to a map and used to show the polygons of zones
 */
@Injectable
class ZoneOverlay(private val context: Context) {
    /**
     * Keyed by Zone in a HashMap, so whether a zone counts as already drawn depends on Zone
     * equality and hashing.
     */
    private val polygonsByZone: MutableMap<Zone, List<Polygon>> = HashMap()
    private val zones = mutableListOf<Zone>()

    private var map: MapController? = null

    private var active = true
    private var visible = true

    init {
        updatePolygons(map)
    }

    private fun removePolygons(removeZones: Set<Zone>) {
        removeZones.forEach {
            polygonsByZone[it]?.forEach { polygon -> polygon.remove() }
            polygonsByZone.remove(it)
        }
    }

    /**
     * The solid variant has a fill and a plain border. The dotted variant has no fill and a gap
     * and dot stroke. Both are drawn with the same z-index.
     */
    private fun buildPolygonOptions(zone: Zone, dotted: Boolean = false) =
        PolygonOptions().apply {
            addAll(zone.polygon)
            strokeWidth(context.resources.getDimensionPixelSize(R.dimen.zone_border_width).toFloat())
            if (!dotted) {
                fillColor(ContextCompat.getColor(context, R.color.zoneAreaColor))
                strokeColor(ContextCompat.getColor(context, R.color.zoneBorderColor))
            } else {
                strokeColor(ContextCompat.getColor(context, R.color.zoneBorderColorDotted))
                strokePattern(listOf(Gap(7f), Dot()))
            }
            zIndex(2f)
        }

    /**
     * Until a map is set, the zone list is only stored. Shapes appear on the next call that has a
     * map.
     */
    private fun updatePolygons(map: MapController?) {
        // If we don't have a map, do not bother yet
        if (map == null) return

        // Remove all Polygons that are not stored in the current overlay map anymore
        val removeZones = polygonsByZone.keys.toMutableSet()

        val removePolygons = mutableListOf<Zone>()

        // For all zones that should be in the overlay map
        zones.forEach { it ->
            // If it is in the overlay map, we keep it otherwise we add it on the map
            if (polygonsByZone.containsKey(it)) {
                removeZones.remove(it)
            } else {
                // Each included zone gets two stacked polygons, one filled and one dotted, built
                // from the same points. Zone types other than INCLUDED and EXCLUDED are ignored.
                when (it.type) {
                    Type.INCLUDED -> {
                        val polygons = listOf(
                            map.addPolygon(buildPolygonOptions(it)),
                            map.addPolygon(buildPolygonOptions(it, true)),
                        )


                        polygonsByZone[it] = polygons
                    }

                    Type.EXCLUDED -> {
                        // Excluded zones are never stored in polygonsByZone, so they are collected
                        // again on every update.
                        removePolygons.add(it)
                    }

                    else -> {}
                }
            }
        }


        // Holes are recomputed for every drawn polygon, including ones kept from earlier updates.
        // For example, with included zone A and excluded zone B, both of A's polygons get B's
        // outline as a hole when holesContaining returns B.
        val excludedPolygonsToCheck = removePolygons.toMutableList()
        polygonsByZone.values
            .flatMap { it }
            .forEach { polygon ->
                val inside = ZoneGeometry.holesContaining(removePolygons, polygon.points)
                polygon.holes = zonePolygons(inside)
                excludedPolygonsToCheck.removeAll(inside)
            }

        // Check that we don't skip any polygon
        if (excludedPolygonsToCheck.isNotEmpty()) {
            excludedPolygonsToCheck.forEach { polygon ->
                Logger.log(LogScope.MAP, "The following excluded polygon will be skipped: $polygon")
            }
        }
        // Only zones that disappeared from the list remain in removeZones at this point.
        removePolygons(removeZones)
        updateVisibility()
    }

    private fun updateVisibility() =
        polygonsByZone.values
            .flatten()
            .forEach { polygon ->
                polygon.isVisible = active && visible
            }

    fun clear() {
        map = null
        // The keys are copied because removePolygons deletes from polygonsByZone while iterating
        // over them.
        removePolygons(HashSet(polygonsByZone.keys))
    }

    fun setActive(active: Boolean) {
        if (this.active == active) {
            return
        }

        this.active = active
        updateVisibility()
    }

    /**
     * The old map's shapes are removed first so none are left behind on it.
     */
    fun setMap(map: MapController?) {
        clear()
        this.map = map
        updatePolygons(map)
    }

    fun setVisible(visible: Boolean) {
        if (this.visible == visible) {
            return
        }

        this.visible = visible
        updateVisibility()
    }

    fun setZones(zones: List<Zone>) {
        this.zones.clear()
        this.zones.addAll(zones)
        updatePolygons(map)
    }

    private companion object {
        private fun zonePolygons(zones: List<Zone>) =
            zones.map { zone -> zone.polygon }
    }
}
