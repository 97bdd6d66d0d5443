/*
 * Supplies the PricingApi implementation, which the ApiCallLogger builds from the interface class.
 */
package pricing.flexprice.data.api

import app.config.ApiCallLogger
import javax.inject.Singleton

class ApiModule {
    @Singleton
    fun provideApi(backend: ApiCallLogger): PricingApi {
        return backend.createApi(PricingApi::class.java)
    }
}
