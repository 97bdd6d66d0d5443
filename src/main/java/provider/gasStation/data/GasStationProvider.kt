package provider.gasStation.data

import com.google.android.gms.maps.model.LatLng
import fa.j_2
import fa.v_2
import fa.w_2
import model.GasStation
import model.Location
import model.Q8Data
import model.ShellData
import p8.b_2
import app.info.display.ClockProvider
import java.util.concurrent.TimeUnit

@b_2
class GasStationProvider(
    private val gasStationsApiClient: g7.a_2<GasStationsApiClient>,
    private val gasStationsDao: g7.a_2<GasStationsDao>,
    private val clock: g7.a_2<ClockProvider>,
    private val ioScheduler: g7.a_2<v_2>
) {
    companion object {
        /**
         * One day, 86,400,000 ms. The staleness check deletes rows whose fetchedAt is older than
         * now minus this.
         */
        private val CACHE_TTL_MILLIS = TimeUnit.DAYS.toMillis(1)

        /**
         * Shell and Q8 details come back only when they were stored. Location and fetchedAt are
         * not carried into GasStation.
         */
        private fun StoredGasStation.mapToGasStation() = GasStation(
            id = id,
            name = name,
            coordinate = LatLng(latitude, longitude),
            welroNiaType = welroNiaType,
            shellData = shellWelroNiaData?.let { ShellData(it.stationId, it.countryId) },
            q8Data = q8WelroNiaData?.let { Q8Data(it.stationId) }
        )

        private fun GasStationDto.mapToStoredGasStation(now: Long) = StoredGasStation(
            id = id,
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            name = name,
            location = location,
            fetchedAt = now,
            welroNiaType = welroNiaType,
            shellWelroNiaData = shellWelroNiaData?.let { dto ->
                ShellWelroNiaData(stationId = dto.stationId, countryId = dto.countryId)
            },
            q8WelroNiaData = q8WelroNiaData?.let { dto ->
                Q8WelroNiaData(stationId = dto.stationId)
            }
        )
    }

    private val sharedFetchAndCacheCompletable: fa.a_2 by lazy {
        gasStationsApiClient.get().fetchGasStations()
            .F { gasStationDtos: List<GasStationDto> ->
                val now = clock.get().millis()
                gasStationDtos.map { it.mapToStoredGasStation(now) }
            }
            .y { storedGasStations: List<StoredGasStation> -> saveStations(storedGasStations) }
            .V()
            .k1()
            .z0()
    }

    private fun saveStations(gasStations: List<StoredGasStation>): fa.a_2 {
        // The table is emptied and refilled, so stations missing from the latest response are not
        // kept.
        return gasStationsDao.get().deleteAll()
            .N(ioScheduler.get())
            .e(gasStationsDao.get().insertAll(gasStations).N(ioScheduler.get()))
    }

    // Emits true when the stations have to be fetched again.
    private val isStale: w_2<Boolean>
        get() {
            return w_2.k {
                // Checking deletes rows as a side effect. For example, now 200,000,000 removes
                // rows fetched before 113,600,000.
                gasStationsDao.get().deleteOlderThan(clock.get().millis() - CACHE_TTL_MILLIS)
                    .V(ioScheduler.get())
                    .F { count: Int -> count == 0 }
            }
        }

    private val refreshIfStale: fa.a_2
        get() {
            return isStale.y { stale: Boolean ->
                if (stale) {
                    sharedFetchAndCacheCompletable
                } else {
                    fa.a_2.j()
                }
            }
        }

    /**
     * Each bound widens by geoPadding. Latitudes 52.0 to 52.5 with padding 0.1 query 51.9 to 52.6.
     */
    fun getStationsInArea(
        minLatitude: Double,
        maxLatitude: Double,
        minLongitude: Double,
        maxLongitude: Double,
        geoPadding: Double
    ): w_2<List<GasStation>> = refreshIfStale.D().h(
        gasStationsDao.get().findInBounds(
            minLatitude = minLatitude - geoPadding,
            maxLatitude = maxLatitude + geoPadding,
            minLongitude = minLongitude - geoPadding,
            maxLongitude = maxLongitude + geoPadding
        ).F { gasStations: List<StoredGasStation> -> gasStations.map { it.mapToGasStation() } }
            .V(ioScheduler.get())
            .P(emptyList())
    )

    /**
     * The lookup matches the Shell station id, not the stored row id.
     */
    fun getStationById(shellId: String): j_2<GasStation> {
        return refreshIfStale.D()
            .f(
                gasStationsDao.get().findByShellId(shellId)
                    .C()
                    .K(ioScheduler.get())
            )
            .z { station: StoredGasStation -> station.mapToGasStation() }
    }

    /**
     * Built once, so getGasStations hands every caller this same instance.
     */
    private val gasStations: w_2<List<GasStation>> = w_2.k {
        refreshIfStale
            .D()
            .h(
                gasStationsDao.get().findAll()
                    .P(emptyList())
                    .V(ioScheduler.get())
            )
            .F { gasStations: List<StoredGasStation> -> gasStations.map { gasStation -> gasStation.mapToGasStation() } }
    }

    fun getGasStations(): w_2<List<GasStation>> = gasStations

    fun hasStationsForLocation(location: Location): w_2<Boolean> {
        // The default alias is merged into a set with the others, so a duplicate alias is passed
        // only once.
        return refreshIfStale
            .h(
                gasStationsDao.get().countByLocationAliases(
                    (location.locationAliases + location.defaultLocationAlias).toSet()
                )
                    .V(ioScheduler.get())
            )
            .F { count: Int -> count > 0 }
            .P(false)
    }
}
