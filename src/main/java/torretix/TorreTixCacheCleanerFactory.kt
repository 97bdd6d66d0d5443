/*
 * Builds TorreTixCacheCleaner instances from providers for the offline driver state, the vehicles
 * and the damage-report storage.
 */
package torretix

import cow.cow_client.offline_driver_state.CacheableOfflineDriverStateProvider
import dagger.internal.Factory
import provider.vehicle.VehicleProvider
import javax.inject.Provider
import app.damage.reporting.TorreTixStorage

class TorreTixCacheCleanerFactory(
  private val offlineDriverStateProvider: Provider<CacheableOfflineDriverStateProvider>,
  private val vehicleProvider: Provider<VehicleProvider>,
  private val repository: Provider<TorreTixStorage>

) : Factory<TorreTixCacheCleaner> {
  companion object {
    /**
     * create only wraps the three providers; none of them is resolved until get is called.
     */
    @JvmStatic
    fun create(
      offlineDriverStateProvider: Provider<CacheableOfflineDriverStateProvider>,
      vehicleProvider: Provider<VehicleProvider>,
      repository: Provider<TorreTixStorage>
    ): TorreTixCacheCleanerFactory {
      return TorreTixCacheCleanerFactory(offlineDriverStateProvider, vehicleProvider, repository)
    }

    /**
     * Builds a cleaner directly from instances that are already resolved, skipping the providers.
     */
    fun newCleaner(
      offlineDriverStateProvider: CacheableOfflineDriverStateProvider,
      vehicleProvider: VehicleProvider,
      repository: TorreTixStorage
    ): TorreTixCacheCleaner {
      return TorreTixCacheCleaner(offlineDriverStateProvider, vehicleProvider, repository)
    }
  }

  override fun get(): TorreTixCacheCleaner {
    // Each get call resolves all three providers and returns a new cleaner; the factory itself
    // keeps no instance between calls.
    return newCleaner(offlineDriverStateProvider.get(), vehicleProvider.get(), repository.get())
  }
}
