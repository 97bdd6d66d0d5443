package pricing.flexprice.data.api

import app.config.ApiCallLogger
import p8.b_2

class ApiModule {
    @b_2
    fun provideApi(backend: ApiCallLogger): PricingApi {
        // The logger builds the implementation from this interface.
        return backend.createApi(PricingApi::class.java)
    }
}
