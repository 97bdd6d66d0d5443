/*
 * Fetches zones for a location, converts them, closes any open polygon, and keeps only zones that
 * have a known type and a convex polygon. Repair and filtering run inside the RxJava map step that
 * follows the API response, so subscribers receive only cleaned zones.
 */
package zone.homearea.data.api

import androidUtils.LogScope

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import app.zones.isClosed
import app.zones.isConvex
import app.zones.withClosingPoint

import javax.inject.Singleton

import app.logging3.Logger2 as Logger

import retrofit2.Retrofit

import zone.Type
import zone.Zone

@Singleton
class ZoneRepository(
    private val computationScheduler: Scheduler,
    retrofit: Retrofit
) {
    private val api = retrofit.create(ZoneApi::class.java)

    /**
     * Every rejected zone logs the same invalid-polygon warning, including zones rejected only for
     * an UNKNOWN type.
     */
    private fun isValidZone(zone: Zone) =
        (zone.type != Type.UNKNOWN && zone.polygon.isConvex())
            .also { areValidPolygons ->
                if (!areValidPolygons) Logger.warn(
                    LogScope.MAP,
                    "Invalid polygon found! zone: $zone"
                )
            }

    /**
     * Polygons are closed before filtering, so the convexity check always sees the closed outline;
     * each repair logs a warning.
     */
    private fun repairAndFilterZones(zones: List<Zone>) =
        zones
            .map { zone ->
                if (zone.polygon.isClosed) zone
                else {
                    Logger.warn(
                        LogScope.MAP,
                        "Unclosed polygon found that had to be fixed! zone: $zone"
                    )
                    zone.copy(polygon = zone.polygon.withClosingPoint)
                }
            }
            .filter(::isValidZone)

    /**
     * subscribeOn moves the subscription, and with it the start of the API call, onto the
     * computation scheduler.
     */
    fun fetchZones(location: String): Single<List<Zone>> = api.fetchZones(location)
        .subscribeOn(computationScheduler)
        .map { repairAndFilterZones(toZones(it)) }
}
