/*
 * Singleton store for the current Location, kept by BaseStorage in ReactiveStorage under
 * CURRENT_LOCATION.
 */
package locationstorage

import model.Location
import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class CurrentLocationStorage(reactiveStorage: ReactiveStorage) :
    BaseStorage<Location>(reactiveStorage, "CURRENT_LOCATION", Location::class.java)
