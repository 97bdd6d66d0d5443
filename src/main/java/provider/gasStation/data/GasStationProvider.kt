/*
 * Keeps a local table of gas stations and serves all queries from it. Before each query,
 * refreshIfStale checks isStale and, when no row was fetched in the last day, runs the shared
 * fetch, which replaces the table. Most queries ignore refresh failures and read whatever rows
 * exist.
 */
package provider.gasStation.data

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.GasStation
import model.Location
import model.Q8Data
import model.ShellData
import javax.inject.Singleton
import app.info.display.ClockProvider
import java.util.concurrent.TimeUnit
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable

@Singleton
class GasStationProvider(
    private val gasStationsApiClient: Lazy<GasStationsApiClient>,
    private val gasStationsDao: Lazy<GasStationsDao>,
    private val clock: Lazy<ClockProvider>,
    private val ioScheduler: Lazy<Scheduler>
) {
    companion object {
        private val CACHE_TTL_MILLIS = TimeUnit.DAYS.toMillis(1)

        /**
         * ShellData and Q8Data are built only when the row has matching nested data; locationName
         * and fetchedAt are dropped.
         */
        private fun StoredGasStation.mapToGasStation() = GasStation(
            id = id,
            name = name,
            coordinates = LatLng(latitude, longitude),
            welroNiaType = welroNiaType,
            shellData = shellWelroNiaData?.let { ShellData(it.shell_stationId, it.shell_countryId) },
            q8Data = q8WelroNiaData?.let { Q8Data(it.q8_stationId) }
        )

        /**
         * One now is passed for the whole batch, so every row of a fetch gets the same fetchedAt,
         * which isStale checks.
         */
        private fun GasStationDto.mapToStoredGasStation(now: Long) = StoredGasStation(
            id = id,
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            name = name,
            locationName = location,
            fetchedAt = now,
            welroNiaType = welroNiaType,
            shellWelroNiaData = shellWelroNiaData?.let { dto ->
                ShellWelroNiaData(shell_stationId = dto.stationId, shell_countryId = dto.countryId)
            },
            q8WelroNiaData = q8WelroNiaData?.let { dto ->
                Q8WelroNiaData(q8_stationId = dto.stationId)
            }
        )
    }

    /**
     * share() lets callers who subscribe while a fetch is in flight join that request instead of
     * starting another; after it completes, the next subscriber starts a new fetch.
     */
    private val sharedFetchAndCacheCompletable: Completable by lazy {
        gasStationsApiClient.get().fetchGasStations()
            .map { gasStationDtos: List<GasStationDto> ->
                val now = clock.get().millis()
                gasStationDtos.map { it.mapToStoredGasStation(now) }
            }
            .flatMapCompletable { storedGasStations: List<StoredGasStation> -> saveStations(storedGasStations) }
            .toObservable<Any>()
            .share()
            .ignoreElements()
    }

    /**
     * Deleting first leaves only the latest fetch in the table; the insert is subscribed only
     * after the delete completes.
     */
    private fun saveStations(gasStations: List<StoredGasStation>): Completable {
        return gasStationsDao.get().deleteAll()
            .subscribeOn(ioScheduler.get())
            .andThen(gasStationsDao.get().insertAll(gasStations).subscribeOn(ioScheduler.get()))
    }

    // Emits true when the stations have to be fetched again.
    private val isStale: Single<Boolean>
        get() {
            // Deferred so the clock is read at each subscription. A count of zero, including an
            // empty table, means stale.
            return Single.defer {
                // Only counts, deletes nothing. For example, now 200,000,000 counts
                // rows fetched at or after 113,600,000.
                gasStationsDao.get().countNewerThan(clock.get().millis() - CACHE_TTL_MILLIS)
                    .subscribeOn(ioScheduler.get())
                    .map { count: Int -> count == 0 }
            }
        }

    /**
     * A getter builds a fresh chain on each access, while the fetch itself stays shared.
     */
    private val refreshIfStale: Completable
        get() {
            return isStale.flatMapCompletable { stale: Boolean ->
                if (stale) {
                    sharedFetchAndCacheCompletable
                } else {
                    Completable.complete()
                }
            }
        }

    /**
     * The box grows by geoPadding on every side: latitude 50 to 51 with padding 0.1 queries 49.9
     * to 51.1. A failed read yields an empty list.
     */
    fun getStationsInArea(
        minLatitude: Double,
        maxLatitude: Double,
        minLongitude: Double,
        maxLongitude: Double,
        geoPadding: Double
    ): Single<List<GasStation>> = refreshIfStale.onErrorComplete().andThen(
        gasStationsDao.get().findInBounds(
            minLatitude = minLatitude - geoPadding,
            maxLatitude = maxLatitude + geoPadding,
            minLongitude = minLongitude - geoPadding,
            maxLongitude = maxLongitude + geoPadding
        ).map { gasStations: List<StoredGasStation> -> gasStations.map { it.mapToGasStation() } }
            .subscribeOn(ioScheduler.get())
            .onErrorReturnItem(emptyList())
    )

    /**
     * A failed lookup and a missing row both complete the Maybe empty.
     */
    fun getStationById(shellId: String): Maybe<GasStation> {
        return refreshIfStale.onErrorComplete()
            .andThen(
                gasStationsDao.get().findByShellId(shellId)
                    .onErrorComplete()
                    .subscribeOn(ioScheduler.get())
            )
            .map { station: StoredGasStation -> station.mapToGasStation() }
    }

    /**
     * Built once, but defer reruns the refresh check and the full read for each subscriber.
     */
    private val gasStations: Single<List<GasStation>> = Single.defer {
        refreshIfStale
            .onErrorComplete()
            .andThen(
                gasStationsDao.get().findAll()
                    .onErrorReturnItem(emptyList())
                    .subscribeOn(ioScheduler.get())
            )
            .map { gasStations: List<StoredGasStation> -> gasStations.map { gasStation -> gasStation.mapToGasStation() } }
    }

    fun getGasStations(): Single<List<GasStation>> = gasStations

    /**
     * Unlike the other queries, a failed refresh is not skipped: it, like a failed count, becomes
     * false. The default alias joins the others and duplicates are dropped before counting.
     */
    fun hasStationsForLocation(location: Location): Single<Boolean> {
        return refreshIfStale
            .andThen(
                gasStationsDao.get().countForLocationAliases(
                    (location.locationAliases + location.defaultLocationAlias).toSet()
                )
                    .subscribeOn(ioScheduler.get())
            )
            .map { count: Int -> count > 0 }
            .onErrorReturnItem(false)
    }
}
