/*
 * Supplies the SelectedStationSource that follows the closest rental station: get resolves a
 * ClosestRentalStationProvider, and provideClosestRentalStation passes it to
 * RentalStationModule.toClosestRentalStation, which returns a ClosestRentalStationSource wrapping
 * that provider.
 */
package rental.station.di

import feature.altavan.provider.domain.ClosestRentalStationProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import roles.stationbased.SelectedStationSource

public class ClosestRentalStationFactory(
  private val module: RentalStationModule,
  private val provider: Provider<ClosestRentalStationProvider>,
) : Factory<SelectedStationSource> {
  /**
   * Every call resolves the provider again and yields a new wrapper; callers that need one shared
   * instance have to hold on to it.
   */
  override public fun `get`(): SelectedStationSource =
      provideClosestRentalStation(module, provider.`get`())

  public companion object {
    // create only stores the module and provider; nothing is resolved until get is called.
    @JvmStatic
    public fun create(module: RentalStationModule, provider: Provider<ClosestRentalStationProvider>):
        ClosestRentalStationFactory = ClosestRentalStationFactory(module, provider)

    // Wraps the module call in Preconditions.checkNotNull so that a null result fails here with the message below
    // instead of reaching injection sites.
    public fun provideClosestRentalStation(module: RentalStationModule,
        provider: ClosestRentalStationProvider): SelectedStationSource =
        Preconditions.checkNotNull(module.toClosestRentalStation(provider),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
