package biometrics

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

/**
 * Each get builds a new EncryptedPinStorage from the current ReactiveStorage.
 */
class EncryptedPinStorageFactory(
        private val reactiveStorage: a_2<ReactiveStorage>)
    : e_2<EncryptedPinStorage> {


  override fun get(): EncryptedPinStorage {
    return newStorage(
        reactiveStorage.get())
  }

  companion object {
    /**
     * Static entry point for Java callers.
     */
    @JvmStatic
    fun create(
        reactiveStorage: a_2<ReactiveStorage>): EncryptedPinStorageFactory {
      return EncryptedPinStorageFactory(reactiveStorage)
    }

    /**
     * Builds directly from a resolved ReactiveStorage.
     */
    fun newStorage(
        reactiveStorage: ReactiveStorage): EncryptedPinStorage {
      return EncryptedPinStorage(
          reactiveStorage)
    }
  }
}
