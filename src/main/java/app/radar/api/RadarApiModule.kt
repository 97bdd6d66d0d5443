package app.radar.api

import app.config.ApiCallLogger
import p8.b_2

class RadarApiModule {

    /**
     * The returned instance is the interface implementation built by the backend's createApi.
     */
    @b_2
    fun provideRadarApi(backend: ApiCallLogger): RadarApi =
        backend.createApi(RadarApi::class.java)
}
