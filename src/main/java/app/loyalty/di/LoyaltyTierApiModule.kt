/*
 * Provides LoyaltyTierApi by asking ApiCallLogger to create an implementation of the interface.
 */
package app.loyalty.di

import app.config.ApiCallLogger
import javax.inject.Singleton

class LoyaltyTierApiModule {

    @Singleton
    fun provideLoyaltyTierApi(backend: ApiCallLogger): LoyaltyTierApi =
        backend.createApi(LoyaltyTierApi::class.java)
}
