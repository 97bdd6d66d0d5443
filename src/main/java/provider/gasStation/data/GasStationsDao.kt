/*
 * Reactive storage contract for stored gas stations. Reads emit once through Single or Maybe, and
 * writes signal only completion or error through Completable.
 */
package provider.gasStation.data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface GasStationsDao {

    /**
     * Emits the count of matching rows; an empty set should match nothing.
     */
    fun countForLocationAliases(locationNames: Set<String>): Single<Int>

    /**
     * Takes the box as separate minimum and maximum pairs for latitude and longitude.
     */
    fun findInBounds(
        minLatitude: Double,
        maxLatitude: Double,
        minLongitude: Double,
        maxLongitude: Double
    ): Single<List<StoredGasStation>>

    fun countNewerThan(timestamp: Long): Single<Int>

    /**
     * Maybe lets the lookup complete empty when no station has that shellId.
     */
    fun findByShellId(shellId: String): Maybe<StoredGasStation>

    fun findAll(): Single<List<StoredGasStation>>

    fun deleteAll(): Completable

    fun insertAll(gasStations: List<StoredGasStation>): Completable
}
