package pricing.flexprice.data.api

import app.config.ApiCallLogger
import javax.inject.Singleton as b_2

class ApiModule {
    @b_2
    fun provideApi(backend: ApiCallLogger): PricingApi {
        // The logger builds the implementation from this interface.
        return backend.createApi(PricingApi::class.java)
    }
}
