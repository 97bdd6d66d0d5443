package app.radar.api

import app.config.ApiCallLogger
import javax.inject.Singleton as b_2

class RadarApiModule {

    /**
     * The returned instance is the interface implementation built by the backend's createApi.
     */
    @b_2
    fun provideRadarApi(backend: ApiCallLogger): RadarApi =
        backend.createApi(RadarApi::class.java)
}
