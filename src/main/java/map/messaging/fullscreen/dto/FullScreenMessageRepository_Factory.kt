package map.messaging.fullscreen.dto

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

/**
 * Creates FullScreenMessageRepository from a lazily resolved ReactiveStorage; get() resolves the
 * storage again and builds a new repository on every call.
 */
class FullScreenMessageRepository_Factory(
  private val reactiveStorage: a_2<ReactiveStorage>
) : e_2<FullScreenMessageRepository> {
  override fun get(): FullScreenMessageRepository {
    return newInstance(reactiveStorage.get())
  }

  companion object {
    @JvmStatic
    fun create(reactiveStorage: a_2<ReactiveStorage>): FullScreenMessageRepository_Factory {
      return FullScreenMessageRepository_Factory(reactiveStorage)
    }

    @JvmStatic
    fun newInstance(reactiveStorage: ReactiveStorage): FullScreenMessageRepository {
      return FullScreenMessageRepository(reactiveStorage)
    }
  }
}
