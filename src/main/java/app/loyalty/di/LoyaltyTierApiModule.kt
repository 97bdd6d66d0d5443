package app.loyalty.di

import app.config.ApiCallLogger
import javax.inject.Singleton as SingleInstance

class LoyaltyTierApiModule {

    /**
     * One API instance per scope, built by the logging backend.
     */
    @SingleInstance
    fun provideLoyaltyTierApi(backend: ApiCallLogger): LoyaltyTierApi =
        backend.createApi(LoyaltyTierApi::class.java)
}
