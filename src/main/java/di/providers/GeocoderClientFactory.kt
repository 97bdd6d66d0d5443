/*
 * Dagger factory for the GoogleGeocoderClient: get pulls the geocoding API and scheduler from
 * their providers and hands them, with the module, to provideClient, which calls
 * GeocoderModule.createGeocoderClient.
 */
package di.providers

import dagger.internal.Factory
import dagger.internal.Preconditions
import io.reactivex.rxjava3.core.Scheduler
import geocoder.google.GoogleGeocoderClient
import geocoder.google.GoogleGeocodingApi
import javax.inject.Provider

internal class GeocoderClientFactory(
  private val module: GeocoderModule,
  private val googleGeocodingApi: Provider<GoogleGeocodingApi>,
  private val scheduler: Provider<Scheduler>
) : Factory<GoogleGeocoderClient> {

  /**
   * Each call resolves both providers and asks the module for a client again.
   */
  override fun `get`(): GoogleGeocoderClient = provideClient(
        module, googleGeocodingApi.`get`(), scheduler.`get`()
      )

  public companion object {
    @JvmStatic
    public fun create(
      module: GeocoderModule,
      googleGeocodingApi: Provider<GoogleGeocodingApi>,
      scheduler: Provider<Scheduler>
    ): GeocoderClientFactory =
        GeocoderClientFactory(module, googleGeocodingApi, scheduler)

    // A null client from the module becomes a NullPointerException carrying the message below.
    @JvmStatic
    public fun provideClient(
      module: GeocoderModule,
      googleGeocodingApi: GoogleGeocodingApi,
      scheduler: Scheduler
    ): GoogleGeocoderClient = Preconditions.checkNotNull(module.createGeocoderClient(googleGeocodingApi,
        scheduler), "Cannot return null from a non-@Nullable @Provides method")
  }
}
