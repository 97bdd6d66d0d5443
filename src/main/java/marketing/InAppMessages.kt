package marketing

import storage.BaseStorage
import storage.ReactiveStorage

/**
 * The id of the Marketing Cloud in-app message to show, which the map's full-screen messages read.
 */
@javax.inject.Singleton
class InAppMessages(reactiveStorage: ReactiveStorage) :
    BaseStorage<String>(reactiveStorage, "IN_APP_MESSAGES", String::class.java)
