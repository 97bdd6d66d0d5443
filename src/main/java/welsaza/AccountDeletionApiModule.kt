package welsaza

import app.config.ApiCallLogger
import javax.inject.Singleton as b_2

class AccountDeletionApiModule {
    /**
     * The API instance is created through the logging backend, so its calls go through it.
     */
    @b_2
    fun provideReasonsApi(
        backend: ApiCallLogger,
    ): AccountWelsaZaApi = backend.createApiLogged(AccountWelsaZaApi::class.java)
}
