/*
 * Supplies AppConfigStorage instances for dependency injection: get resolves the ReactiveStorage
 * provider on each call and passes the result to newInstance, which constructs the storage.
 */
package appconfig

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class AppConfigStorageFactory(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<AppConfigStorage> {

    override fun get(): AppConfigStorage {
        return newInstance(
        reactiveStorage.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): AppConfigStorageFactory {
            return AppConfigStorageFactory(
                reactiveStorage
            )
        }

        fun newInstance(reactiveStorage: ReactiveStorage): AppConfigStorage {
            return AppConfigStorage(
                reactiveStorage
            )
        }
    }
}
