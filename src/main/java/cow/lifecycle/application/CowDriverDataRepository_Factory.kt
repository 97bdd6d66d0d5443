/*
 * Injection factory for CowDriverDataRepository. get() resolves the ReactiveStorage provider and
 * passes it to newInstance(), which calls the constructor, while create() only wraps the provider.
 */
package cow.lifecycle.application

import cf.Factory
import ql.Provider
import storage.ReactiveStorage

class CowDriverDataRepository_Factory(
  private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<CowDriverDataRepository> {
  /**
   * Builds a new repository on every call.
   */
  override fun `get`(): CowDriverDataRepository = newInstance(reactiveStorage.get())

  companion object {
    @JvmStatic
    fun create(reactiveStorage: Provider<ReactiveStorage>): CowDriverDataRepository_Factory =
        CowDriverDataRepository_Factory(reactiveStorage)

    @JvmStatic
    fun newInstance(reactiveStorage: ReactiveStorage): CowDriverDataRepository =
        CowDriverDataRepository(reactiveStorage)
  }
}
