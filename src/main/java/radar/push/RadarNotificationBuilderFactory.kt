package radar.push

import app.config.AddressSearchService
import app.config.BuildSeriesLocationCheck
import app.config.BuildSeriesSource
import app.config.LegalEntityStatusSource
import app.webview.login.LoginStateObservable
import dagger.internal.Factory as e_2
import maps.MapsApi
import javax.inject.Provider as a_2

class RadarNotificationBuilderFactory(
  private val geocoderProvider: a_2<AddressSearchService>,
  private val mapsApiProvider: a_2<MapsApi>,
  private val termsInteractorProvider: a_2<LegalEntityStatusSource>,
  private val loggedInProvider: a_2<LoginStateObservable>,
  private val rentabilityCheckProviderSource: a_2<BuildSeriesLocationCheck>,
  private val buildSeriesRepositoryProvider: a_2<BuildSeriesSource>,
) : e_2<RadarNotificationBuilder> {
  /**
   * Each call pulls fresh dependencies from the providers and builds a new builder.
   */
  override fun get(): RadarNotificationBuilder = createNotificationBuilder(geocoderProvider.get(),
      mapsApiProvider.get(), termsInteractorProvider.get(), loggedInProvider.get(),
      rentabilityCheckProviderSource.get(), buildSeriesRepositoryProvider.get())

  public companion object {
    // Direct construction path for callers that already hold the dependencies rather than
    // providers.
    @JvmStatic
    public fun createNotificationBuilder(geocoder: AddressSearchService, mapsApi: MapsApi,
        termsInteractor: LegalEntityStatusSource, loggedIn: LoginStateObservable,
        rentabilityCheckProvider: BuildSeriesLocationCheck, buildSeriesRepository: BuildSeriesSource):
        RadarNotificationBuilder = RadarNotificationBuilder(geocoder, mapsApi, termsInteractor,
        loggedIn, rentabilityCheckProvider, buildSeriesRepository)

    // Keeps the providers unresolved until get is called, so nothing is built when the factory is
    // created.
    @JvmStatic
    public fun create(geocoderProvider: a_2<AddressSearchService>,
        mapsApiProvider: a_2<MapsApi>, termsInteractorProvider: a_2<LegalEntityStatusSource>,
        loggedInProvider: a_2<LoginStateObservable>,
        rentabilityCheckProviderSource: a_2<BuildSeriesLocationCheck>,
        buildSeriesRepositoryProvider: a_2<BuildSeriesSource>): RadarNotificationBuilderFactory =
        RadarNotificationBuilderFactory(geocoderProvider, mapsApiProvider, termsInteractorProvider,
        loggedInProvider, rentabilityCheckProviderSource, buildSeriesRepositoryProvider)
  }
}
