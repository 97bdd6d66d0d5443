/*
 * Supplies FullScreenMessageRepository through a ReactiveStorage Provider. create() only stores
 * the handle, and each get() resolves it and builds a fresh repository via newInstance(). Because
 * get() constructs a new instance on every call, it does not itself enforce the repository's
 * @Singleton scope.
 */
package map.messaging.fullscreen.dto

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class FullScreenMessageRepository_Factory(
  private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<FullScreenMessageRepository> {
  override fun get(): FullScreenMessageRepository {
    return newInstance(reactiveStorage.get())
  }

  companion object {
    @JvmStatic
    fun create(reactiveStorage: Provider<ReactiveStorage>): FullScreenMessageRepository_Factory {
      return FullScreenMessageRepository_Factory(reactiveStorage)
    }

    @JvmStatic
    fun newInstance(reactiveStorage: ReactiveStorage): FullScreenMessageRepository {
      return FullScreenMessageRepository(reactiveStorage)
    }
  }
}
