package app.fueling.di

import android.annotation.SuppressLint
import api.DigitalFuelingShellApi
import app.fueling.q8.FuelingApi
import app.config.ApiCallLogger

@SuppressLint("MissingDoc")
class FuelingBackendModule {

    /**
     * Provides a service for the connection to the first fueling service.
     */
    fun provideFirstService(backend: ApiCallLogger): FuelingApi {
        // Each call asks the logger for a new API instance; no caching happens here.
        return backend.createApi(FuelingApi::class.java)
    }

    /**
     * Provides a service for the connection to the second fueling service.
     */
    fun provideSecondService(backend: ApiCallLogger): DigitalFuelingShellApi {
        // Same creation path as the first service, only the interface type differs.
        return backend.createApi(DigitalFuelingShellApi::class.java)
    }
}
