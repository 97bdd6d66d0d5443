/*
 * Supplies RadarApi by handing its interface class to the backend's createApi.
 */
package app.radar.api

import app.config.ApiCallLogger
import javax.inject.Singleton

class RadarApiModule {

    @Singleton
    fun provideRadarApi(backend: ApiCallLogger): RadarApi =
        backend.createApi(RadarApi::class.java)
}
