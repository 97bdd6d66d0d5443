/*
 * Dagger factory that supplies the country GeocoderSearch: get resolves the module's three
 * providers and passes the values to provideCountryRepository, which calls
 * GeocoderModule.createCountryRepository and rejects a null result.
 */
package di.providers

import app.info.display.LocaleHelper
import app.location3.GeocoderSearch
import connectivity.NetworkConnectivityProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import geocoder.google.GoogleGeocoderClient
import javax.inject.Provider

internal class CountryGeocoderRepositoryFactory(
  private val module: GeocoderModule,
  private val geocoder: Provider<GoogleGeocoderClient>,
  private val localeProvider: Provider<LocaleHelper>,
  private val connectivity: Provider<NetworkConnectivityProvider>
) : Factory<GeocoderSearch> {

  /**
   * Resolves every provider on each call and asks the module for a new GeocoderSearch; this class
   * keeps no instance.
   */
  override fun `get`(): GeocoderSearch = provideCountryRepository(
        module, geocoder.`get`(), localeProvider.`get`(), connectivity.`get`()
      )

  public companion object {
    // Only stores the module and providers; nothing is resolved until get is called.
    @JvmStatic
    public fun create(
      module: GeocoderModule,
      geocoder: Provider<GoogleGeocoderClient>,
      localeProvider: Provider<LocaleHelper>,
      connectivity: Provider<NetworkConnectivityProvider>
    ): CountryGeocoderRepositoryFactory =
        CountryGeocoderRepositoryFactory(module,
      geocoder, localeProvider, connectivity)

    // checkNotNull throws NullPointerException with the message below if the module returns null,
    // so callers never receive null.
    @JvmStatic
    public fun provideCountryRepository(
      module: GeocoderModule,
      geocoder: GoogleGeocoderClient,
      localeProvider: LocaleHelper,
      connectivity: NetworkConnectivityProvider
    ): GeocoderSearch =
        Preconditions.checkNotNull(module.createCountryRepository(geocoder, localeProvider, connectivity),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
