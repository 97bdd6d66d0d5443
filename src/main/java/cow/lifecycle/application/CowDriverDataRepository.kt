/*
 * Binds ReactiveStorageRepository to DriverData with the fixed string COW_DRIVER_DATA. Its
 * behaviour comes from the base class.
 */
package cow.lifecycle.application

import cow.driver.incoming.DriverData
import javax.inject.Singleton
import storage.ReactiveStorage
import storage.ReactiveStorageRepository

@Singleton
class CowDriverDataRepository(reactiveStorage: ReactiveStorage) :
    ReactiveStorageRepository<DriverData>(
        reactiveStorage,
        "COW_DRIVER_DATA",
        DriverData::class.java
    )
