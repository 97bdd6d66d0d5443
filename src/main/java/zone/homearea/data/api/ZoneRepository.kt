package zone.homearea.data.api

import androidUtils.LogScope

import concurrency.Scheduler
import concurrency.Single

import geometry.isClosed
import geometry.isConvex
import geometry.withClosingPoint

import injection.Provides

import logging.Logger

import retrofit2.Retrofit

import zone.Type
import zone.Zone

@Provides
class ZoneRepository(
    private val computationScheduler: Scheduler,
    retrofit: Retrofit
) {
    private val api = retrofit.create(ZoneApi::class.java)

    /**
     * Rejects zones whose type is UNKNOWN or whose polygon is not convex, and logs each rejection.
     */
    private fun isValidZone(zone: Zone) =
        (zone.type != Type.UNKNOWN && isConvex(zone.polygon))
            .also { areValidPolygons ->
                if (!areValidPolygons) Logger.warn(
                    LogScope.MAP,
                    "Invalid polygon found! zone: $zone"
                )
            }

    /**
     * Order matters: open polygons get their closing point first, so the convexity check sees a
     * closed ring.
     */
    private fun repairAndFilterZones(zones: List<Zone>) =
        zones
            .map { zone ->
                if (isClosed(zone.polygon)) zone
                else {
                    Logger.warn(
                        LogScope.MAP,
                        "Unclosed polygon found that had to be fixed! zone: $zone"
                    )
                    zone.copy(polygon = withClosingPoint(zone.polygon))
                }
            }
            .filter(::isValidZone)

    /**
     * Fetching and conversion run on the computation scheduler, and the list comes back already
     * repaired and filtered.
     */
    fun fetchZones(location: String): Single<List<Zone>> = api.fetchZones(location)
        .subscribeOn(computationScheduler)
        .map { repairAndFilterZones(toZones(it)) }
}
