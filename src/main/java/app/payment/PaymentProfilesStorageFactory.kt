/*
 * Dagger factory for PaymentProfilesStorage. get pulls a ReactiveStorage from its provider and
 * builds the storage through newStorage. Each get call constructs a new instance, and the factory
 * keeps no cached one; newFactory only stores the provider.
 */
package app.payment

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class PaymentProfilesStorageFactory(
        private val storageProvider: Provider<ReactiveStorage>
) : Factory<PaymentProfilesStorage> {
    override fun get(): PaymentProfilesStorage {
        return PaymentProfilesStorageFactory.newStorage(
                storageProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun newFactory(storage: Provider<ReactiveStorage>): PaymentProfilesStorageFactory {
            return PaymentProfilesStorageFactory(storage)
        }

        fun newStorage(reactiveStorage: ReactiveStorage): PaymentProfilesStorage {
            return PaymentProfilesStorage(reactiveStorage)
        }
    }
}
