/*
 * Injection factory for EncryptedPinStorage. On each call, get takes a ReactiveStorage from its
 * provider and hands it to newStorage, which builds a new storage; create only wraps the provider.
 */
package biometrics

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class EncryptedPinStorageFactory(
        private val reactiveStorage: Provider<ReactiveStorage>)
    : Factory<EncryptedPinStorage> {


  override fun get(): EncryptedPinStorage {
    return newStorage(
        reactiveStorage.get())
  }

  companion object {
    @JvmStatic
    fun create(
        reactiveStorage: Provider<ReactiveStorage>): EncryptedPinStorageFactory {
      return EncryptedPinStorageFactory(reactiveStorage)
    }

    fun newStorage(
        reactiveStorage: ReactiveStorage): EncryptedPinStorage {
      return EncryptedPinStorage(
          reactiveStorage)
    }
  }
}
