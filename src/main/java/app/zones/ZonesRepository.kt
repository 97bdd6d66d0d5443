/*
 * Stores and observes each location's zone list in ReactiveStorage under a key derived from the
 * location id. The list is wrapped in the private Zones holder, so it is saved and read back as
 * one object of that class.
 */
package app.zones

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import storage.ReactiveStorage
import zone.Zone

@Singleton
class ZonesRepository(private val reactiveStorage: ReactiveStorage) {

    fun observeZones(locationId: Long): Observable<Optional<List<Zone>>> {
        return reactiveStorage.observeObject(
            keyFor(locationId),
            Zones::class.java)
            .map { (wrapper) -> wrapper?.zones.toOptional() }
    }

    fun saveZones(locationId: Long, zones: List<Zone>): Completable {
        return reactiveStorage.saveObjectAsync(
            keyFor(locationId),
            Zones(zones).toOptional(),
            Zones::class.java
        )
    }

    companion object {
        /**
         * The key is "Zone_" followed by the id; e.g. id 42 gives Zone_42. Reads and writes for
         * one location share this key.
         */
        private fun keyFor(locationId: Long) = buildString {
            append("Zone_")
            append(locationId)
        }

        /**
         * Because every parameter has a default, Kotlin also emits a no-argument constructor.
         */
        private data class Zones(val zones: List<Zone> = emptyList())
    }
}
