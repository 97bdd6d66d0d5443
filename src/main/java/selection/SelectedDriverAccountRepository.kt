package selection

import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * The driver account (payment profile) that the user selected for rentals, by its id.
 */
@Singleton
class SelectedDriverAccountRepository(reactiveStorage: ReactiveStorage) :
    BaseStorage<Long>(reactiveStorage, "SELECTED_DRIVER_ACCOUNT", Long::class.javaObjectType)
