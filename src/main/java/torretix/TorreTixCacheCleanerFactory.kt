package torretix

import cow.cow_client.offline_driver_state.CacheableOfflineDriverStateProvider
import dagger.internal.Factory as e_2
import provider.vehicle.VehicleProvider
import javax.inject.Provider as a_2
import app.damage.reporting.TorreTixStorage

/**
 * Provider creating a new cache cleaner from its three dependency providers on each get.
 */
class TorreTixCacheCleanerFactory(
  private val offlineDriverStateProvider: a_2<CacheableOfflineDriverStateProvider>,
  private val vehicleProvider: a_2<VehicleProvider>,
  private val repository: a_2<TorreTixStorage>

) : e_2<TorreTixCacheCleaner> {
  companion object {
    @JvmStatic
    fun create(
      offlineDriverStateProvider: a_2<CacheableOfflineDriverStateProvider>,
      vehicleProvider: a_2<VehicleProvider>,
      repository: a_2<TorreTixStorage>
    ): TorreTixCacheCleanerFactory {
      return TorreTixCacheCleanerFactory(offlineDriverStateProvider, vehicleProvider, repository)
    }

    fun newCleaner(
      offlineDriverStateProvider: CacheableOfflineDriverStateProvider,
      vehicleProvider: VehicleProvider,
      repository: TorreTixStorage
    ): TorreTixCacheCleaner {
      return TorreTixCacheCleaner(offlineDriverStateProvider, vehicleProvider, repository)
    }
  }

  /**
   * Dependencies are resolved at call time, so each cleaner gets whatever the providers return
   * then.
   */
  override fun get(): TorreTixCacheCleaner {
    return newCleaner(offlineDriverStateProvider.get(), vehicleProvider.get(), repository.get())
  }
}
