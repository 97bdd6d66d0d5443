package repository

import rental.data.LastRental
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Persists the last rental whose cleanliness was rated (or skipped), so it is not asked again.
 */
class LastRentalRepository(reactiveStorage: ReactiveStorage) :
    BaseStorage<LastRental>(reactiveStorage, "LAST_RATED_RENTAL", LastRental::class.java)
