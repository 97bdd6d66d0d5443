/*
 * Adapts account.personal types to the app-level PersonalDataRepository: reads go to the data
 * source and writes go to the storage.
 */
package account

import app.config.PersonalDataRepository
import account.personal.PersonalDataRepository as PersonalDataSource
import account.personal.PersonalDataStorage

internal class PersonalDataStore(
    private val repository: PersonalDataSource,
    private val storage: PersonalDataStorage
) : PersonalDataRepository {

    /**
     * loadPersonalData uses the source's optional stream, while observe uses its non-optional
     * getter.
     */
    override fun loadPersonalData() = repository.observeOptionalPersonalData()

    override fun savePersonalData(it: PersonalData) = storage.completablePut(it)

    override fun observe() = repository.getPersonalData()
}
