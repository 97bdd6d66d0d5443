package account.personal

import account.PersonalData
import javax.inject.Singleton as b_2
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Persists PersonalData under the key "PERSONAL_ACCOUNT_DATA"; changing the key leaves earlier
 * stored data unread.
 */
@b_2
class PersonalDataStorage(private val storage: ReactiveStorage) : BaseStorage<PersonalData>(storage, "PERSONAL_ACCOUNT_DATA", PersonalData::class.java)
