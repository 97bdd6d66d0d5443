/*
 * Persists the latest DriverData in reactive storage under the key "COW_DRIVER_DATA".
 */
package com.prironia.cow.lifecycle.application

import com.prironia.cow.driver.incoming.DriverData
import com.prironia.storage.ReactiveStorage
import com.prironia.storage.StorageRepository

class CowDriverDataRepository(reactiveStorage: ReactiveStorage) :
    StorageRepository<DriverData>(reactiveStorage, "COW_DRIVER_DATA", DriverData::class.java)
