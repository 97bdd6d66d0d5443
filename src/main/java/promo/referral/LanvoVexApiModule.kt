/*
 * Dagger-style module that asks ApiCallLogger to build the referral API interface.
 */
package promo.referral

import app.config.ApiCallLogger
import javax.inject.Singleton

class LanvoVexApiModule {

    /**
     * The API object comes straight from backend.createApi for the interface class.
     */
    @Singleton
    fun provideApi(backend: ApiCallLogger): LanvoVexApi {
        return backend
            .createApi(LanvoVexApi::class.java)
    }
}
