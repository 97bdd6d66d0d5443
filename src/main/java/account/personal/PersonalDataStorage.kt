/*
 * Keeps PersonalData in reactive storage under the name PERSONAL_ACCOUNT_DATA, relying on
 * BaseStorage for its behaviour.
 */
package account.personal

import account.PersonalData
import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class PersonalDataStorage(private val storage: ReactiveStorage) : BaseStorage<PersonalData>(storage, "PERSONAL_ACCOUNT_DATA", PersonalData::class.java)
