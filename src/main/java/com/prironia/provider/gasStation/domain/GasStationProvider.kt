/*
 * Keeps a local store of gas stations filled from the API client and answers every query from that
 * store. Each public query first runs fetchAndCacheIfNeeded, which refetches the full list only
 * when countNewerThan for now minus one day returns zero, and then replaces all stored rows with
 * the result. viewportGasStations follows the map: when zoomed out it yields an empty list,
 * otherwise each viewport is queried with its bounds padded. Dependencies are wrapped and read
 * through get() at each use.
 */
package com.prironia.provider.gasStation.domain

import sysalio.velbetia.sdk.clock.Clock
import sysalio.velbetia.sdk.gasstation.GasStationsApiClient
import sysalio.velbetia.sdk.gasstation.GasStationsDao
import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.i40.z
import sysalio.velbetia.sdk.map.MapViewPortModel
import sysalio.velbetia.sdk.rx.shareReplay
import com.prironia.maps.model.LatLng
import com.prironia.model.GasStation
import com.prironia.model.Location
import com.prironia.model.ShellData
import com.prironia.provider.gasStation.data.GasStationDto
import com.prironia.provider.gasStation.data.StoredGasStation
import java.util.concurrent.TimeUnit
import kotlin.math.max

class GasStationProvider(
    mapViewPortModel: sysalio.velbetia.sdk.k30.a<MapViewPortModel>,
    private val gasStationsApiClient: sysalio.velbetia.sdk.k30.a<GasStationsApiClient>,
    private val gasStationsDao: sysalio.velbetia.sdk.k30.a<GasStationsDao>,
    private val clock: sysalio.velbetia.sdk.k30.a<Clock>,
    private val ioScheduler: sysalio.velbetia.sdk.k30.a<u>
) {

    /**
     * Built from observeViewport using the constructor's mapViewPortModel, which is not kept as a
     * property, and passed through shareReplay.
     */
    val viewportGasStations: n<List<GasStation>> = n
        .D {
            observeViewport(mapViewPortModel)
        }.shareReplay()

    val allGasStations: v<List<GasStation>> = v.j {
        loadAllGasStations()
    }

    /**
     * Fetches all gas stations from the API and replaces the stored ones with them.
     */
    private val sharedFetchAndCacheCompletable: sysalio.velbetia.sdk.i40.a by lazy {
        // Every DTO gets the same clock reading, so all rows from one fetch share one timestamp
        // and go stale together. Because the value is lazy, every stale caller gets this one
        // instance.
        gasStationsApiClient.get().fetchGasStations().D { gasStationDtos ->
            val now = clock.get().currentTimeMillis()
            gasStationDtos.map { it.toStoredGasStation(now) }
        }.w { storedGasStations -> replaceStoredGasStations(storedGasStations) }
            .V().a1().w0()
    }

    /**
     * Emits whether no stored gas station is newer than the cache max age.
     */
    private fun countEarliestCached(): z<Boolean> = gasStationsDao.get()
        .countNewerThan(clock.get().currentTimeMillis() - cacheMaxAgeMillis)
        .R(ioScheduler.get())
        .D { zeroCount -> zeroCount == 0 }

    /**
     * Checks if the cache is stale.
     */
    private fun isCacheStale(): v<Boolean> = v.j { countEarliestCached() }

    /**
     * The staleness check and any refetch run before the bounds query, so the first viewport after
     * a day reads the newly stored rows.
     */
    private fun fetchGasStationsInViewport(viewport: MapViewPortModel.Viewport): v<List<GasStation>> {
        val queryGasStationsInBoundsSingle: v<List<GasStation>> = queryGasStationsInBounds(viewport)
        val fetchAndCacheSingleStaleDependant: v<List<GasStation>> = fetchAndCacheIfNeeded()
            .D()
            .i(queryGasStationsInBoundsSingle.L(emptyList()))
        return fetchAndCacheSingleStaleDependant
    }

    private fun queryGasStationsInBounds(viewport: MapViewPortModel.Viewport): v<List<GasStation>> {
        // Example: latitude 48.0 to 48.2 and longitude 11.0 to 11.5 give a larger side of 0.5 and
        // padding of 0.05. The query then covers latitude 47.95 to 48.25 and longitude 10.95 to
        // 11.55. The same degree padding is applied to both axes.
        val expand = viewport.bounds
        // Widen the queried area by a tenth of the larger side of the visible bounds
        val max = max(expand.northeast.latitude - expand.southwest.latitude, expand.northeast.longitude - expand.southwest.longitude) * 0.1
        return gasStationsDao.get().getInBounds(
            expand.southwest.latitude - max, expand.northeast.latitude + max,
            expand.southwest.longitude - max, expand.northeast.longitude + max
        ).D { gasStations -> gasStations.map { it.toGasStation() } }.R(ioScheduler.get())
    }

    /*
        Deletes all stored gas stations and then stores the given ones, in two separate steps.
     */
    private fun replaceStoredGasStations(ls: List<StoredGasStation>): sysalio.velbetia.sdk.i40.a = gasStationsDao.get().deleteAll().N(ioScheduler.get())
        .f(gasStationsDao.get().insertAll(ls).N(ioScheduler.get()))

    /**
     * Follows the same order as the viewport path, but reads every stored row instead of one area.
     */
    private fun loadAllGasStations(): z<List<GasStation>> {
        val fetchAndCacheSingleStaleDependant: v<List<StoredGasStation>> = fetchAndCacheIfNeeded()
            .D()
            .i(gasStationsDao.get().getAll().L(emptyList()).R(ioScheduler.get()))
        val map: v<List<GasStation>> = fetchAndCacheSingleStaleDependant.D { gasStations -> gasStations.map { storedGs -> storedGs.toGasStation() } }
        return map
    }

    private fun fetchAndCacheIfNeeded(): sysalio.velbetia.sdk.i40.a {
        // When the store is fresh, sharedFetchAndCacheCompletable is never touched, so no API
        // request is made.
        val w: sysalio.velbetia.sdk.i40.a =
            isCacheStale().w { stale -> if (stale) sharedFetchAndCacheCompletable else sysalio.velbetia.sdk.i40.a.k() }
        return w
    }

    /**
     * A zoomed-out value yields one empty list. Otherwise viewport changes are followed, and each
     * viewport is queried through fetchViewportGasStations.
     */
    private fun observeViewport(mapViewPortModel: sysalio.velbetia.sdk.k30.a<MapViewPortModel>): sysalio.velbetia.sdk.i40.r<List<GasStation>> = mapViewPortModel.get().zoomedOutChanges()
        .o1 { zoomedOut ->
            if (zoomedOut) {
                n.B0(emptyList<GasStation>())
            } else {
                mapViewPortModel.get().viewportChanges().L().s1 { viewport -> fetchViewportGasStations(viewport) }
            }
        }

    private fun fetchViewportGasStations(viewport: MapViewPortModel.Viewport): z<List<GasStation>> = fetchGasStationsInViewport(viewport)

    /**
     * The location's aliases and its default alias are counted together. Any count above zero
     * gives true, and zero gives false.
     */
    fun hasStationsForLocation(location: Location): v<Boolean> = fetchAndCacheIfNeeded()
        .i(
            gasStationsDao.get()
                .countForLocationAliases((location.locationAliases + location.defaultLocationAlias).toList())
                .R(ioScheduler.get())
        )
        .D { it > 0 }
        .L(false)

    /**
     * The lookup by shellId happens only after any refresh, and the stored row is converted to
     * GasStation.
     */
    fun observeGasStation(shellId: String): i<GasStation> = fetchAndCacheIfNeeded().D()
        .g(gasStationsDao.get().findByShellId(shellId).B().L(ioScheduler.get()))
        .z { it.toGasStation() }

    companion object {
        /**
         * One day, which is 86,400,000 milliseconds.
         */
        private val cacheMaxAgeMillis = TimeUnit.DAYS.toMillis(1)

        /**
         * shellData is built only when stored shell data is present. The stored location and
         * timeStamp are not carried over.
         */
        private fun StoredGasStation.toGasStation(): GasStation = GasStation(
            id = id,
            name = name,
            latLng = LatLng(latitude, longitude),
            welroNiaType = welroNiaType,
            shellData = shellWelroNiaData?.let { ShellData(stationId = it.stationId, countryId = it.countryId) }
        )

        /**
         * Adds the fetch timestamp that countNewerThan compares against the one-day limit.
         */
        private fun GasStationDto.toStoredGasStation(timestamp: Long): StoredGasStation = StoredGasStation(
            id = id,
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            name = name,
            location = location,
            timeStamp = timestamp,
            welroNiaType = welroNiaType,
            shellWelroNiaData = shellWelroNiaData
        )
    }
}
