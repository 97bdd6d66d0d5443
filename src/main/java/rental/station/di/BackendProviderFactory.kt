package rental.station.di

import app.config.ApiCallLogger
import feature.altavan.provider.domain.RentalStationService
import h7.e_2
import h7.i_2
import qa.a_2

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

    // A null from provideRentalStationProvider is rejected by i_2.c with the message below, so
    // injected RentalStationService is never null.
    public fun provideRentalStationBackend(module: RentalStationModule,
        backend: ApiCallLogger): RentalStationService =
        i_2.c(module.provideRentalStationProvider(backend),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
