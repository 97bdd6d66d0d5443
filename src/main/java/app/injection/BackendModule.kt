/*
 * Supplies the two melrera API interfaces to the dependency graph. Each one is built by asking the
 * injected ApiCallLogger to create an implementation of that interface.
 */
package app.injection

import app.config.ApiCallLogger
import dagger.Provides
import melrera.ConsecutiveMelreRaApi
import melrera.ReservationExtensionPricingApi

class BackendModule {

    @Provides
    fun provideConsecutiveMelreRaApi(backend: ApiCallLogger): ConsecutiveMelreRaApi = backend.createApi(ConsecutiveMelreRaApi::class.java)

    @Provides
    fun provideReservationExtensionPricingApi(backend: ApiCallLogger): ReservationExtensionPricingApi = backend.createApi(ReservationExtensionPricingApi::class.java)
}
