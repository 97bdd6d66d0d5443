package locationstorage

import model.Location
import javax.inject.Singleton as Provides
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Storage for a Location, passed the "CURRENT_LOCATION" string and class.
 */
@Provides
class CurrentLocationStorage(reactiveStorage: ReactiveStorage) :
    BaseStorage<Location>(reactiveStorage, "CURRENT_LOCATION", Location::class.java)
