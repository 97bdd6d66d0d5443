/*
 * Binds the app-level PersonalDataRepository to a PersonalDataStore, built from the personal data
 * source and its storage.
 */
package account

import app.config.PersonalDataRepository
import account.personal.PersonalDataRepository as PersonalDataSource
import account.personal.PersonalDataStorage

class PersonalDataModule {
    /**
     * Two types share a name here: the parameter is the account.personal one, imported under the
     * alias PersonalDataSource.
     */
    @javax.inject.Singleton
    fun providePersonalDataRepository(
        it: PersonalDataSource,
        repo: PersonalDataStorage
    ): PersonalDataRepository {
        return PersonalDataStore(it, repo)
    }
}
