/*
 * Builds AccountWelsaZaRepository in Dagger style. get reads a LocaleHelper and an
 * AccountWelsaZaApi from their providers and passes them to createRepository, which calls the
 * constructor directly. This factory caches nothing, so each get creates a new repository.
 */
package welsaza

import app.info.display.LocaleHelper
import dagger.internal.Factory
import javax.inject.Provider

class AccountDeletionRepositoryFactory(
    private val localeProvider: Provider<LocaleHelper>,
    private val api: Provider<AccountWelsaZaApi>,
) : Factory<AccountWelsaZaRepository> {

    override fun get(): AccountWelsaZaRepository {
        return createRepository(localeProvider.get(), api.get())
    }

    companion object {
        @JvmStatic
        fun create(
            localeProvider: Provider<LocaleHelper>,
            api: Provider<AccountWelsaZaApi>,
        ): AccountDeletionRepositoryFactory {
            return AccountDeletionRepositoryFactory(localeProvider, api)
        }

        fun createRepository(
            localeProvider: LocaleHelper,
            api: AccountWelsaZaApi,
        ): AccountWelsaZaRepository {
            return AccountWelsaZaRepository(localeProvider, api)
        }
    }
}
