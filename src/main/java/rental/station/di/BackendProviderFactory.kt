/*
 * Produces the RentalStationService for injection: get pulls an ApiCallLogger from its Provider
 * and passes it to provideRentalStationBackend, which asks
 * RentalStationModule.provideRentalStationProvider to create the service through the logger's
 * createApi and fails on a null result.
 */
package rental.station.di

import app.config.ApiCallLogger
import feature.altavan.provider.domain.RentalStationService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class BackendProviderFactory(
  private val module: RentalStationModule,
  private val backend: Provider<ApiCallLogger>,
) : Factory<RentalStationService> {
  /**
   * The logger is resolved and createApi is called again on each get, so nothing is cached at this
   * level.
   */
  override public fun `get`(): RentalStationService =
      provideRentalStationBackend(module, backend.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: RentalStationModule, backend: Provider<ApiCallLogger>):
        BackendProviderFactory = BackendProviderFactory(module, backend)

    // A null from provideRentalStationProvider is rejected by Preconditions.checkNotNull with the message below, so
    // injected RentalStationService is never null.
    public fun provideRentalStationBackend(module: RentalStationModule,
        backend: ApiCallLogger): RentalStationService =
        Preconditions.checkNotNull(module.provideRentalStationProvider(backend),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
