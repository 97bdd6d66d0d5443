/*
 * Dagger factory that builds the TripProvider by passing a RentalConnectivityMonitor, fetched from
 * its provider, to TripModule.provideCowStateSource.
 */
package trip

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.vehicle.TripProvider

class CowStateSourceFactory(
  private val module: TripModule,
  private val rentalConnectivityMonitorProvider: @JvmSuppressWildcards Provider<RentalConnectivityMonitor>
) : Factory<TripProvider> {

  override fun get(): TripProvider {
    // A monitor is pulled from the provider on every call, because get does no caching of its own.
    return provideInstance(module, rentalConnectivityMonitorProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: TripModule,
      rentalConnectivityMonitorProvider: Provider<RentalConnectivityMonitor>
    ): CowStateSourceFactory {
      return CowStateSourceFactory(module, rentalConnectivityMonitorProvider)
    }

    fun provideInstance(module: TripModule, rentalConnectivityMonitor: RentalConnectivityMonitor): TripProvider {
      // If the module method returns null, this throws a NullPointerException with this message
      // rather than handing null to the graph.
      return Preconditions.checkNotNull(module.provideCowStateSource(rentalConnectivityMonitor), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
