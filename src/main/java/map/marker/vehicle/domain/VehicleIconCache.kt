/*
 * Keeps one shared, mutable bitmap cache and lets observers re-read it whenever new icons are
 * merged in.
 */
package map.marker.vehicle.domain

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import map.marker.domain.BitmapCache

/**
 * Holds the cached vehicle icon bitmaps.
 */
@Singleton
class VehicleIconCache {

    private val relay: BehaviorRelay<Unit> = BehaviorRelay.createDefault(Unit)
    val icons: BitmapCache = BitmapCache()

    fun observeIcons(): Observable<BitmapCache> {
        // The relay carries no data; each emission re-delivers the same cache instance, starting
        // with one immediate emission from the default value.
        return relay.map { icons }
    }

    fun updateIcons(newIcons: BitmapCache) {
        icons.merge(newIcons)
        relay.accept(Unit)
    }
}
