package welsaza

import app.info.display.LocaleHelper
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class AccountDeletionRepositoryFactory(
    private val localeProvider: a_2<LocaleHelper>,
    private val api: a_2<AccountWelsaZaApi>,
) : e_2<AccountWelsaZaRepository> {

    override fun get(): AccountWelsaZaRepository {
        // Reads both providers on every call, so each get returns a new repository.
        return createRepository(localeProvider.get(), api.get())
    }

    companion object {
        @JvmStatic
        fun create(
            localeProvider: a_2<LocaleHelper>,
            api: a_2<AccountWelsaZaApi>,
        ): AccountDeletionRepositoryFactory {
            return AccountDeletionRepositoryFactory(localeProvider, api)
        }

        /**
         * Builds a repository from ready instances, bypassing the providers.
         */
        fun createRepository(
            localeProvider: LocaleHelper,
            api: AccountWelsaZaApi,
        ): AccountWelsaZaRepository {
            return AccountWelsaZaRepository(localeProvider, api)
        }
    }
}
