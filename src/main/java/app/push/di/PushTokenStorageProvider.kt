/*
 * Dagger factory that creates a new PushTokenStorage from the Provider's ReactiveStorage on each
 * get(). create builds the factory.
 */
package app.push.di

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class PushTokenStorageProvider(private val reactiveStorage: Provider<ReactiveStorage>) :
    Factory<PushTokenStorage> {
  override fun get(): PushTokenStorage = newPushTokenStorage(reactiveStorage.get())

  companion object {
    @JvmStatic
    fun create(reactiveStorage: Provider<ReactiveStorage>): PushTokenStorageProvider =
        PushTokenStorageProvider(reactiveStorage)

    fun newPushTokenStorage(reactiveStorage: ReactiveStorage): PushTokenStorage =
        PushTokenStorage(reactiveStorage)
  }
}
