/*
 * Builds Retrofit clients for the GoogleGeocodingApi and MapsApi interfaces on the shared
 * OkHttpClient. Both use the same base URL, the call adapter factory from SchedulerHolder and the
 * Moshi converter. Neither method is scoped, so each request builds a fresh Retrofit instance.
 */
package app.di3

import app.scheduler.SchedulerHolder
import communication.client.components.converter.moshiConverter
import geocoder.google.GoogleGeocodingApi
import maps.MapsApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import dagger.Provides

class GeocodingModule {

    @Provides
    internal fun provideGoogleGeocodingApi(
        okHttpClient: OkHttpClient
    ): GoogleGeocodingApi {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(BASE_MAPS_URL)
            .addCallAdapterFactory(SchedulerHolder.scheduler)
            .addConverterFactory(moshiConverter)
            .build()
            .create(GoogleGeocodingApi::class.java)
    }

    @Provides
    fun provideReverseGeocodingApi(
        okHttpClient: OkHttpClient
    ): MapsApi {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(BASE_MAPS_URL)
            .addCallAdapterFactory(SchedulerHolder.scheduler)
            .addConverterFactory(moshiConverter)
            .build()
            .create(MapsApi::class.java)
    }

    companion object {
        /**
         * Retrofit requires a base URL ending in a slash, and relative endpoint paths in both
         * interfaces resolve under this api/ path.
         */
        private const val BASE_MAPS_URL = "https://maps.googleapis.com/maps/api/"
    }
}
