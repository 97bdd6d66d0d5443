/*
 * Dagger factory that builds a new RegistrationStorage on each get() call, taking the
 * ReactiveStorage from its provider at that moment; create wraps a provider, and
 * createRegistrationStorage builds directly from an instance.
 */
package app.push.registration

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class RegistrationStorageFactory(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<RegistrationStorage> {

    override fun get(): RegistrationStorage = createRegistrationStorage(reactiveStorage.get())

    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): RegistrationStorageFactory = RegistrationStorageFactory(reactiveStorage)

        fun createRegistrationStorage(reactiveStorage: ReactiveStorage): RegistrationStorage = RegistrationStorage(reactiveStorage)
    }
}
