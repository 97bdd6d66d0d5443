/*
 * Backs WhiteListForLocation with BaseStorage, passing the ReactiveStorage, the string
 * "WHITELIST_TOGGLE" and the class token.
 */
package app.featureflag

import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class WhiteListStore(reactiveStorage: ReactiveStorage) :
    BaseStorage<WhiteListForLocation>(reactiveStorage, "WHITELIST_TOGGLE", WhiteListForLocation::class.java)
