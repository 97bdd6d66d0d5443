/*
 * Dagger-style factory that produces a GasStationSource. It resolves a ClosestGasStationProvider
 * from its Provider and passes it to GasStationModule. The create function builds the factory, and
 * get does the resolution each time it is called.
 */
package app.gasstation

import dagger.internal.Factory
import dagger.internal.Preconditions
import provider.gasStation.ClosestGasStationProvider
import javax.inject.Provider
import app.station.api.GasStationSource

class GasStationSourceProvider(
  private val module: GasStationModule,
  private val closestGasStationProviderProvider: Provider<ClosestGasStationProvider>
) : Factory<GasStationSource> {
  override fun get(): GasStationSource =
    provideGasStationSource(module, closestGasStationProviderProvider.get())
  companion object {
    @JvmStatic
    fun create(module: GasStationModule,
        closestGasStationProviderProvider: Provider<ClosestGasStationProvider>): GasStationSourceProvider =
        GasStationSourceProvider(module, closestGasStationProviderProvider)
    // Throws NullPointerException with this message if the module returns null. The module
    // function shown always returns a newly built object.
    fun provideGasStationSource(module: GasStationModule, closestGasStationProvider: ClosestGasStationProvider):
        GasStationSource = Preconditions.checkNotNull(module.provideGasStationSource(closestGasStationProvider), "Cannot return null from a non-@Nullable @Provides method")
  }
}
