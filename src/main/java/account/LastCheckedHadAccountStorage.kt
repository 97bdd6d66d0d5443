/*
 * Stores a single Boolean under a fixed key in the shared reactive storage.
 */
package account

import storage.BaseStorage
import storage.ReactiveStorage

@javax.inject.Singleton
class LastCheckedHadAccountStorage(storage: ReactiveStorage) : BaseStorage<Boolean>(
    storage,
    "LAST_TIME_WE_CHECKED_USER_HAD_ACCOUNT",
    Boolean::class.java
)
