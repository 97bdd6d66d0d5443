package di.providers

import android.annotation.SuppressLint
import app.connectivity.ConnectivityRetry
import app.info.display.LocaleHelper
import app.location3.GeocoderSearch
import com.google.android.gms.maps.model.LatLng
import connectivity.NetworkConnectivityProvider
import app.config.AddressSearchService
import app.config.AnalyticsTracker
import fa.v_2
import fa.w_2
import geocoder.SearchResult
import geocoder.google.GoogleGeocoderClient
import geocoder.google.GoogleGeocodingApi
import p8.b_2
import rx.model.Optional
import rx.model.toOptional

/**
 * Dagger module that exposes geocoding-related services.
 */
class GeocoderModule {

  @b_2
  fun createRepository(
    geocoder: GoogleGeocoderClient,
    analytics: AnalyticsTracker,
    connectivity: NetworkConnectivityProvider
  ): AddressSearchService = object : AddressSearchService {
    // Only this lookup is retried when connectivity returns, and it keeps just the first match; an
    // empty result list makes firstOrNull() null, which toOptional() wraps.
    override fun searchAddress(address: String): w_2<Optional<SearchResult>> =
      geocoder.getSearchResults(address)
        .t {
          analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.GeocodeUsage("home address"))
        }
        .let {
          // Retrying is keyed to connectivity.connectedState, and the fixed log tag marks this
          // path in retry logs.
          ConnectivityRetry.retrySingleWhenConnected(
            source = it,
            connectivityState = connectivity.connectedState,
            logTag = "GeocoderFactory geocoder"
          )
        }
        .F { results -> results.firstOrNull().toOptional() }

    // Returns every match unchanged and, unlike searchAddress, has no connectivity retry.
    override fun searchQuery(query: String): w_2<List<SearchResult>> =
      geocoder.getSearchResults(query)
        .t {
          analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.GeocodeUsage("search address"))
        }

    override fun reverseGeocode(
      latLng: LatLng,
      trackingHint: String
    ): w_2<Optional<SearchResult>> =
      geocoder.getAddress(latLng.latitude, latLng.longitude)
        .t {
          // Only reverse lookups pass true, and the caller's trackingHint labels the event.
          analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.GeocodeUsage(trackingHint, true))
        }
  }

  fun createCountryRepository(
    geocoder: GoogleGeocoderClient,
    localeProvider: LocaleHelper,
    connectivity: NetworkConnectivityProvider
  ): GeocoderSearch = GeocoderSearch { retryLogTag ->
    @SuppressLint("MissingDoc")
    val displayCountry = localeProvider.currentLocale.displayCountry
    // The query is the current locale's country name, read each time the search runs rather than
    // once when the provider is built.
    val results = geocoder.getSearchResults(displayCountry)
    // The caller-supplied tag labels retry logs for this search.
    ConnectivityRetry.retrySingleWhenConnected(
      source = results,
      connectivityState = connectivity.connectedState,
      logTag = retryLogTag
    )
  }

  @b_2
  fun createGeocoderClient(
    googleGeocodingApi: GoogleGeocodingApi,
    scheduler: v_2
  ): GoogleGeocoderClient = GoogleGeocoderClient(googleGeocodingApi, scheduler)

}
