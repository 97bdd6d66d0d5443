/*
 * Builds the deletion-reasons API by passing its interface class to the ApiCallLogger's
 * createApiLogged.
 */
package welsaza

import app.config.ApiCallLogger
import javax.inject.Singleton

class AccountDeletionApiModule {
    @Singleton
    fun provideReasonsApi(
        backend: ApiCallLogger,
    ): AccountWelsaZaApi = backend.createApiLogged(AccountWelsaZaApi::class.java)
}
