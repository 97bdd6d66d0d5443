package welsaza

import app.config.ApiCallLogger
import p8.b_2

class AccountDeletionApiModule {
    /**
     * The API instance is created through the logging backend, so its calls go through it.
     */
    @b_2
    fun provideReasonsApi(
        backend: ApiCallLogger,
    ): AccountWelsaZaApi = backend.createApiLogged(AccountWelsaZaApi::class.java)
}
