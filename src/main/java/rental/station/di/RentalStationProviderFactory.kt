/*
 * Provides the RentalStationRepository for injection: get resolves a RentalStationProvider, and
 * provideRentalStationSource hands it to RentalStationModule.toRentalStationSource, which wraps it
 * in a RentalStationSource that forwards station lookups, the station stream and availability
 * requests.
 */
package rental.station.di

import feature.altavan.provider.domain.RentalStationProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import roles.stationbased.RentalStationRepository

public class RentalStationProviderFactory(
  private val module: RentalStationModule,
  private val provider: Provider<RentalStationProvider>,
) : Factory<RentalStationRepository> {
  /**
   * A new provider lookup and a new RentalStationSource happen on each call, because this factory
   * does no caching.
   */
  override public fun `get`(): RentalStationRepository = provideRentalStationSource(module,
      provider.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: RentalStationModule, provider: Provider<RentalStationProvider>):
        RentalStationProviderFactory = RentalStationProviderFactory(module, provider)

    // A null from toRentalStationSource is rejected by Preconditions.checkNotNull with the message below rather than
    // returned to callers.
    public fun provideRentalStationSource(module: RentalStationModule,
        provider: RentalStationProvider): RentalStationRepository =
        Preconditions.checkNotNull(module.toRentalStationSource(provider),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
