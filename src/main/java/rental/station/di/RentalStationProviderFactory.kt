package rental.station.di

import feature.altavan.provider.domain.RentalStationProvider
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2
import roles.stationbased.RentalStationRepository

public class RentalStationProviderFactory(
  private val module: RentalStationModule,
  private val provider: a_2<RentalStationProvider>,
) : e_2<RentalStationRepository> {
  /**
   * Fetches the provider on each get, so every call returns a new RentalStationSource wrapper.
   */
  override public fun `get`(): RentalStationRepository = provideRentalStationSource(module,
      provider.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: RentalStationModule, provider: a_2<RentalStationProvider>):
        RentalStationProviderFactory = RentalStationProviderFactory(module, provider)

    // A null from toRentalStationSource is rejected by i_2.checkNotNull with the message below rather than
    // returned to callers.
    public fun provideRentalStationSource(module: RentalStationModule,
        provider: RentalStationProvider): RentalStationRepository =
        i_2.checkNotNull(module.toRentalStationSource(provider),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
