/*
 * Supplies OfflineDriverStateRepository instances to Dagger; each `get()` resolves ReactiveStorage
 * from the provider and builds a new repository.
 */
package cow.cow_client.offline_driver_state

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class OfflineDriverStateRepository_Factory(
  private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<OfflineDriverStateRepository> {
  override fun get(): OfflineDriverStateRepository = newInstance(reactiveStorage.get())

  companion object {
    @JvmStatic
    fun newInstance(reactiveStorage: ReactiveStorage): OfflineDriverStateRepository =
        OfflineDriverStateRepository(reactiveStorage)

    // Only stores the provider; ReactiveStorage is not resolved until `get()` runs.
    @JvmStatic
    fun create(reactiveStorage: Provider<ReactiveStorage>): OfflineDriverStateRepository_Factory =
        OfflineDriverStateRepository_Factory(reactiveStorage)
  }
}
