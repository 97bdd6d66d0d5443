package voucher.api

import app.info.display.LocaleHelper
import app.config.ApiCallLogger
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import vouchers.data.VouchersApiClient

class VouchersApiClientProvider(
    private val backend: Provider3<ApiCallLogger>,
    private val localeProvider: Provider3<LocaleHelper>
) : Factory2<VouchersApiClient> {

    /**
     * Resolves both providers on each call, so every get() builds a new client.
     */
    override fun get() = createClient(
        backend.get(), localeProvider.get()
    )

    companion object Factory {

        @JvmStatic
        fun create(
            backend: Provider3<ApiCallLogger>,
            localeProvider: Provider3<LocaleHelper>
        ) = VouchersApiClientProvider(backend, localeProvider)

        // Builds a client straight from resolved instances, bypassing the providers.
        fun createClient(
            backend: ApiCallLogger,
            localeProvider: LocaleHelper
        ) = VouchersApiClient(backend, localeProvider)
    }
}
