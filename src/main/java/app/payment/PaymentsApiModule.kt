/*
 * Module method that asks ApiCallLogger to create an implementation of PaymentsApi.
 */
package app.payment

import javax.inject.Singleton
import app.config.ApiCallLogger

class PaymentsApiModule {
    @Singleton
    fun providePaymentsApi(backend: ApiCallLogger): PaymentsApi {
        return backend.createApi(PaymentsApi::class.java)
    }
}
