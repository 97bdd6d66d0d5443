/*
 * Dagger factory for RadarNotificationBuilder that holds one Provider per dependency. On each get
 * it pulls a value from every provider and passes them to createNotificationBuilder, so every call
 * yields a new builder. The static create method builds the factory itself from the providers.
 * createNotificationBuilder can also be called directly with ready dependencies.
 */
package radar.push

import app.config.AddressSearchService
import app.config.BuildSeriesLocationCheck
import app.config.BuildSeriesSource
import app.config.LegalEntityStatusSource
import app.webview.login.LoginStateObservable
import dagger.internal.Factory
import maps.MapsApi
import javax.inject.Provider

class RadarNotificationBuilderFactory(
  private val geocoderProvider: Provider<AddressSearchService>,
  private val mapsApiProvider: Provider<MapsApi>,
  private val termsInteractorProvider: Provider<LegalEntityStatusSource>,
  private val loggedInProvider: Provider<LoginStateObservable>,
  private val rentabilityCheckProviderSource: Provider<BuildSeriesLocationCheck>,
  private val buildSeriesRepositoryProvider: Provider<BuildSeriesSource>,
) : Factory<RadarNotificationBuilder> {
  /**
   * Providers are resolved here at get time, not when the factory is built, so each call fetches
   * its dependencies afresh.
   */
  override fun get(): RadarNotificationBuilder = createNotificationBuilder(geocoderProvider.get(),
      mapsApiProvider.get(), termsInteractorProvider.get(), loggedInProvider.get(),
      rentabilityCheckProviderSource.get(), buildSeriesRepositoryProvider.get())

  public companion object {
    // Parameters are passed straight through in the same order as the RadarNotificationBuilder
    // constructor.
    @JvmStatic
    public fun createNotificationBuilder(geocoder: AddressSearchService, mapsApi: MapsApi,
        termsInteractor: LegalEntityStatusSource, loggedIn: LoginStateObservable,
        rentabilityCheckProvider: BuildSeriesLocationCheck, buildSeriesRepository: BuildSeriesSource):
        RadarNotificationBuilder = RadarNotificationBuilder(geocoder, mapsApi, termsInteractor,
        loggedIn, rentabilityCheckProvider, buildSeriesRepository)

    // Only stores the six providers, and nothing is resolved until get is called.
    @JvmStatic
    public fun create(geocoderProvider: Provider<AddressSearchService>,
        mapsApiProvider: Provider<MapsApi>, termsInteractorProvider: Provider<LegalEntityStatusSource>,
        loggedInProvider: Provider<LoginStateObservable>,
        rentabilityCheckProviderSource: Provider<BuildSeriesLocationCheck>,
        buildSeriesRepositoryProvider: Provider<BuildSeriesSource>): RadarNotificationBuilderFactory =
        RadarNotificationBuilderFactory(geocoderProvider, mapsApiProvider, termsInteractorProvider,
        loggedInProvider, rentabilityCheckProviderSource, buildSeriesRepositoryProvider)
  }
}
