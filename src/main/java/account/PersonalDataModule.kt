package account

import core.PersonalDataRepository
import personal.PersonalDataSource
import account.personal.PersonalDataStorage

/**
 * Binds the personal data repository interface to its store.
 */
class PersonalDataModule {
    @p8.b_2
    fun providePersonalDataRepository(
        it: PersonalDataSource,
        repo: PersonalDataStorage
    ): PersonalDataRepository {
        // Reads go through the source and writes go through the storage.
        return PersonalDataStore(it, repo)
    }
}
