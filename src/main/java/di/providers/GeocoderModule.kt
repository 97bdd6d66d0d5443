/*
 * Builds geocoding services on one GoogleGeocoderClient: an address search that reports analytics,
 * retries while connected and keeps the first hit, and a country lookup that geocodes the current
 * locale's country name. The repository and client factories in this package call these methods
 * with their resolved dependencies.
 */
package di.providers

import android.annotation.SuppressLint
import app.connectivity.retrySingleWhenConnected
import app.info.display.LocaleHelper
import app.location3.GeocoderSearch
import com.google.android.gms.maps.model.LatLng
import connectivity.NetworkConnectivityProvider
import app.config.AddressSearchService
import app.config.AnalyticsTracker
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import geocoder.SearchResult
import geocoder.google.GoogleGeocoderClient
import geocoder.google.GoogleGeocodingApi
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional

/**
 * Dagger module that exposes geocoding-related services.
 */
class GeocoderModule {

  @Singleton
  internal fun createRepository(
    geocoder: GoogleGeocoderClient,
    analytics: AnalyticsTracker,
    connectivity: NetworkConnectivityProvider
  ): AddressSearchService = object : AddressSearchService {
    // Tracking runs only when the geocoder call succeeds; the retry wraps the tracked call, and
    // the last step keeps just the first result, so an empty list becomes toOptional of null.
    override fun searchAddress(address: String): Single<Optional<SearchResult>> =
      geocoder.getSearchResults(address)
        .doOnSuccess {
          analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.GeocodeUsage("home address"))
        }
        .let {
          it.retrySingleWhenConnected(
            isConnected = connectivity.connectedState,
            tag = "GeocoderFactory geocoder"
          )
        }
        .map { results -> results.firstOrNull().toOptional() }

    // Unlike searchAddress, no retry is applied and the whole result list is returned.
    override fun searchQuery(query: String): Single<List<SearchResult>> =
      geocoder.getSearchResults(query)
        .doOnSuccess {
          analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.GeocodeUsage("search address"))
        }

    override fun reverseGeocode(
      latLng: LatLng,
      trackingHint: String
    ): Single<Optional<SearchResult>> =
      geocoder.getAddress(latLng.latitude, latLng.longitude)
        .doOnSuccess {
          // The event uses the caller's trackingHint rather than a fixed label; no retry is
          // applied here.
          analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.GeocodeUsage(trackingHint, true))
        }
  }

  /**
   * The locale is read each time the search runs, so a changed locale is used on the next call;
   * the caller's tag goes to the retry, and no analytics event is sent.
   */
  internal fun createCountryRepository(
    geocoder: GoogleGeocoderClient,
    localeProvider: LocaleHelper,
    connectivity: NetworkConnectivityProvider
  ): GeocoderSearch = GeocoderSearch { retryLogTag ->
    @SuppressLint("MissingDoc")
    val displayCountry = localeProvider.getCurrentLocale().displayCountry
    val results = geocoder.getSearchResults(displayCountry)
    results.retrySingleWhenConnected(
      isConnected = connectivity.connectedState,
      tag = retryLogTag
    )
  }

  @Singleton
  internal fun createGeocoderClient(
    googleGeocodingApi: GoogleGeocodingApi,
    scheduler: Scheduler
  ): GoogleGeocoderClient = GoogleGeocoderClient(googleGeocodingApi, scheduler)

}
