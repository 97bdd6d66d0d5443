package app.gasstation

import dagger.internal.Factory
import dagger.internal.Preconditions
import provider.gasStation.ClosestGasStationProvider
import javax.inject.Provider
import app.station.api.GasStationSource

class GasStationSourceProvider(
  private val module: GasStationModule,
  private val it: Provider<ClosestGasStationProvider>
) : Factory<GasStationSource> {
  /**
   * Builds a new source on every call, since nothing is cached between calls to get.
   */
  override fun get(): GasStationSource =
    provideGasStationSource(module, it.get())
  companion object {
    @JvmStatic
    fun create(module: GasStationModule,
        it: Provider<ClosestGasStationProvider>): GasStationSourceProvider =
        GasStationSourceProvider(module, it)
    // Guards against the module method returning null, failing with a clear message at injection
    // time instead of later at the caller.
    fun provideGasStationSource(module: GasStationModule, it: ClosestGasStationProvider):
        GasStationSource = Preconditions.checkNotNull(module.provideGasStationSource(it), "Cannot return null from a non-@Nullable @Provides method")
  }
}
