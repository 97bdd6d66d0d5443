/*
 * Stores the latest DriverData through BaseStorage under the name COW_DRIVER_DATA.
 */
package cow.lifecycle

import cow.driver.incoming.DriverData

import javax.inject.Singleton

import storage.ReactiveStorage
import storage.BaseStorage

@Singleton
class CowDriverDataRepository(reactiveStorage: ReactiveStorage) :
        BaseStorage<DriverData>(reactiveStorage, "COW_DRIVER_DATA", DriverData::class.java)
