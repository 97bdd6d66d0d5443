/*
 * Dagger factory for AddressSearchService: get resolves the client, analytics tracker and
 * connectivity provider and passes them to provideRepository, which calls
 * GeocoderModule.createRepository and rejects a null return.
 */
package di.providers

import connectivity.NetworkConnectivityProvider
import app.config.AddressSearchService
import app.config.AnalyticsTracker
import dagger.internal.Factory
import dagger.internal.Preconditions
import geocoder.google.GoogleGeocoderClient
import javax.inject.Provider

internal class GeocoderRepositoryFactory(
  private val module: GeocoderModule,
  private val geocoder: Provider<GoogleGeocoderClient>,
  private val analytics: Provider<AnalyticsTracker>,
  private val connectivity: Provider<NetworkConnectivityProvider>
) : Factory<AddressSearchService> {

  /**
   * Resolves all three providers on each call and builds a new service object; this class keeps no
   * instance.
   */
  override fun `get`(): AddressSearchService = provideRepository(
        module, geocoder.`get`(), analytics.`get`(), connectivity.`get`()
      )

  public companion object {
    // Only stores the providers; none are resolved here.
    @JvmStatic
    public fun create(
      module: GeocoderModule,
      geocoder: Provider<GoogleGeocoderClient>,
      analytics: Provider<AnalyticsTracker>,
      connectivity: Provider<NetworkConnectivityProvider>
    ): GeocoderRepositoryFactory =
        GeocoderRepositoryFactory(module,
      geocoder, analytics, connectivity)

    // A null from the module raises NullPointerException with the message below instead of being
    // returned.
    @JvmStatic
    public fun provideRepository(
      module: GeocoderModule,
      geocoder: GoogleGeocoderClient,
      analytics: AnalyticsTracker,
      connectivity: NetworkConnectivityProvider
    ): AddressSearchService =
        Preconditions.checkNotNull(module.createRepository(geocoder, analytics, connectivity),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
