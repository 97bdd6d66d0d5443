/*
 * Supplies VehicleIconCache as a stateless factory object; each get() call builds a new, empty
 * cache.
 */
package map.marker.vehicle.domain

import dagger.internal.Factory

object VehicleIconCacheProvider : Factory<VehicleIconCache> {
    @JvmStatic
    fun create(): VehicleIconCacheProvider {
        return this
    }

    override fun get(): VehicleIconCache {
        return createIconCache()
    }

    @JvmStatic
    fun createIconCache(): VehicleIconCache {
        return VehicleIconCache()
    }
}
