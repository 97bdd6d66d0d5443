package rental.station.di

import feature.altavan.provider.domain.ClosestRentalStationProvider
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2
import roles.stationbased.SelectedStationSource

public class ClosestRentalStationFactory(
  private val module: RentalStationModule,
  private val provider: a_2<ClosestRentalStationProvider>,
) : e_2<SelectedStationSource> {
  /**
   * Resolves the provider lazily on each get, so every call builds a new
   * ClosestRentalStationSource around the current provider.
   */
  override public fun `get`(): SelectedStationSource =
      provideClosestRentalStation(module, provider.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: RentalStationModule, provider: a_2<ClosestRentalStationProvider>):
        ClosestRentalStationFactory = ClosestRentalStationFactory(module, provider)

    // Wraps the module call in i_2.checkNotNull so that a null result fails here with the message below
    // instead of reaching injection sites.
    public fun provideClosestRentalStation(module: RentalStationModule,
        provider: ClosestRentalStationProvider): SelectedStationSource =
        i_2.checkNotNull(module.toClosestRentalStation(provider),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
