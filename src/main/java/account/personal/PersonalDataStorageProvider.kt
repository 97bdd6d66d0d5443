/*
 * Factory that wraps the ReactiveStorage obtained from its Provider in a new PersonalDataStorage
 * on each get call.
 */
package account.personal

import javax.inject.Provider
import storage.ReactiveStorage

class PersonalDataStorageProvider(
        private val storage: Provider<ReactiveStorage>
) : dagger.internal.Factory<PersonalDataStorage> {

    override fun get(): PersonalDataStorage {
        return PersonalDataStorageProvider.provide(storage.get())
    }

    companion object Factory {
        @JvmStatic
        fun create(storage: Provider<ReactiveStorage>): PersonalDataStorageProvider {
            return PersonalDataStorageProvider(storage)
        }

        fun provide(storage: ReactiveStorage): PersonalDataStorage {
            return PersonalDataStorage(storage)
        }
    }
}
