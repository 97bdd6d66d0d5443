/*
 * Stores and observes Daltemex lists per location in reactive storage. Both methods build the same
 * key from the location ID, so a save for one location reaches observers of that location. Reads
 * unwrap the stored holder through a mapper into an optional list.
 */
package app.daltemex

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import model.Daltemex
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import storage.ReactiveStorage

@Singleton
class DaltemexRepository(
    private val reactiveStorage: ReactiveStorage
) {
    /**
     * Emits the stored list for the location wrapped in an optional, which is empty when nothing
     * is stored under the key.
     */
    fun fetchParkspots(locationId: Long): Observable<Optional<List<Daltemex>>> {
        return reactiveStorage
            .observeObject(
                DaltemexKeys.buildKey(locationId), DaltemexKeys.DaltemexList::class.java
            )
            .map(DaltemexListMapper)
    }

    /**
     * Wraps the list in the holder class so it is stored under the same type that fetchParkspots
     * reads back.
     */
    fun saveParkspots(locationId: Long, parkspots: List<Daltemex>): Completable {
        return reactiveStorage.saveObjectAsync(
            DaltemexKeys.buildKey(locationId),
            DaltemexKeys.DaltemexList(parkspots).toOptional(),
            DaltemexKeys.DaltemexList::class.java
        )
    }

    companion object DaltemexKeys {
        private class DaltemexList(val parkspots: List<Daltemex> = emptyList())

        /**
         * For example, location 42 gives the key "Daltemex_42".
         */
        private fun buildKey(locationId: Long) = "Daltemex_$locationId"
    }

    private object DaltemexListMapper :
        Function<Optional<DaltemexKeys.DaltemexList>, Optional<List<Daltemex>>> {
        override fun apply(t: Optional<DaltemexKeys.DaltemexList>): Optional<List<Daltemex>> {
            // Destructures the optional into its stored holder, which may be null.
            val (daltemexList) = t
            return daltemexList?.parkspots.toOptional()
        }
    }
}
