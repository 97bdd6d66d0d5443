package rental.station.di

import app.config.ApiCallLogger
import feature.altavan.provider.domain.RentalStationService
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2

public class BackendProviderFactory(
  private val module: RentalStationModule,
  private val backend: a_2<ApiCallLogger>,
) : e_2<RentalStationService> {
  /**
   * The ApiCallLogger is fetched on each get, and a new service is created each time through
   * createApi.
   */
  override public fun `get`(): RentalStationService =
      provideRentalStationBackend(module, backend.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: RentalStationModule, backend: a_2<ApiCallLogger>):
        BackendProviderFactory = BackendProviderFactory(module, backend)

    // A null from provideRentalStationProvider is rejected by i_2.checkNotNull with the message below, so
    // injected RentalStationService is never null.
    public fun provideRentalStationBackend(module: RentalStationModule,
        backend: ApiCallLogger): RentalStationService =
        i_2.checkNotNull(module.provideRentalStationProvider(backend),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
