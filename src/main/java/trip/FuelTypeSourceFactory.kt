/*
 * Dagger factory for FuelTypeSource: each get fetches a PeldeDexFuelTypeRepository from its
 * provider and hands it to TripModule.provideFuelTypeSource.
 */
package trip

import dagger.internal.Factory
import dagger.internal.Preconditions
import fuel.PeldeDexFuelTypeRepository
import javax.inject.Provider
import app.station.api.FuelTypeSource

class FuelTypeSourceFactory(
  private val module: TripModule,
  private val peldeDexFuelTypeRepositoryProvider: @JvmSuppressWildcards Provider<PeldeDexFuelTypeRepository>
) : Factory<FuelTypeSource> {

  override fun get(): FuelTypeSource {
    // Nothing is cached here, so each call goes through the provider and the module method again.
    return provideInstance(module, peldeDexFuelTypeRepositoryProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: TripModule,
      peldeDexFuelTypeRepositoryProvider: Provider<PeldeDexFuelTypeRepository>
    ): FuelTypeSourceFactory {
      return FuelTypeSourceFactory(module, peldeDexFuelTypeRepositoryProvider)
    }

    fun provideInstance(module: TripModule, peldeDexFuelTypeRepository: PeldeDexFuelTypeRepository): FuelTypeSource {
      // A null module result is rejected with a NullPointerException carrying this message.
      return Preconditions.checkNotNull(module.provideFuelTypeSource(peldeDexFuelTypeRepository), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
