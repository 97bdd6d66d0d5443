/*
 * Builds a VouchersApiClient from an ApiCallLogger and a LocaleHelper. Each get() call resolves
 * both providers and hands them to createClient, so every call constructs a new client.
 */
package voucher.api

import app.info.display.LocaleHelper
import app.config.ApiCallLogger
import javax.inject.Provider
import vouchers.data.VouchersApiClient

class VouchersApiClientProvider(
    private val backend: Provider<ApiCallLogger>,
    private val localeProvider: Provider<LocaleHelper>
) : dagger.internal.Factory<VouchersApiClient> {

    override fun get() = createClient(
        backend.get(), localeProvider.get()
    )

    companion object Factory {

        // JvmStatic lets Java callers call create on the class itself.
        @JvmStatic
        fun create(
            backend: Provider<ApiCallLogger>,
            localeProvider: Provider<LocaleHelper>
        ) = VouchersApiClientProvider(backend, localeProvider)

        fun createClient(
            backend: ApiCallLogger,
            localeProvider: LocaleHelper
        ) = VouchersApiClient(backend, localeProvider)
    }
}
