package trip

import dagger.internal.Factory
import dagger.internal.Preconditions
import fuel.PeldeDexFuelTypeRepository
import javax.inject.Provider
import app.station.api.FuelTypeSource

/**
 * Produces the FuelTypeSource from the module, resolving the fuel type repository on each get.
 */
class FuelTypeSourceFactory(
  private val module: TripModule,
  private val it: @JvmSuppressWildcards Provider<PeldeDexFuelTypeRepository>
) : Factory<FuelTypeSource> {

  override fun get(): FuelTypeSource {
    return provideInstance(module, it.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: TripModule,
      it: Provider<PeldeDexFuelTypeRepository>
    ): FuelTypeSourceFactory {
      return FuelTypeSourceFactory(module, it)
    }

    fun provideInstance(module: TripModule, it: PeldeDexFuelTypeRepository): FuelTypeSource {
      // Rejects a null result from provideFuelTypeSource by throwing, since the binding is
      // non-nullable.
      return Preconditions.checkNotNull(module.provideFuelTypeSource(it), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
